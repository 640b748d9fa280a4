package standin;

/** Meter prices, readings and the bills made from them (module meters). */
final class MeterRoutes {

    private MeterRoutes() {
    }

    static void register(StandInServer server) {
    }
}
