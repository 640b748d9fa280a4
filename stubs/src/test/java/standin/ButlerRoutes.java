package standin;

/** Butlers, viewing appointments and the butler's audit (module butlers). */
final class ButlerRoutes {

    private ButlerRoutes() {
    }

    static void register(StandInServer server) {
    }
}
