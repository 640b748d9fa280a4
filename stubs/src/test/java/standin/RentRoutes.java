package standin;

/** Rent registration: a vacant room, the lease and its bill plan (module lease). */
final class RentRoutes {

    private RentRoutes() {
    }

    static void register(StandInServer server) {
    }
}
