package standin;

/** Lease orders: requests, signing, renters, move-out and settlement (module lease). */
final class LeaseRoutes {

    private LeaseRoutes() {
    }

    static void register(StandInServer server) {
    }
}
