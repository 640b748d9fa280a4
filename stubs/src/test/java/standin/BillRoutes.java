package standin;

/** Bills, payments and the business report (module bills). */
final class BillRoutes {

    private BillRoutes() {
    }

    static void register(StandInServer server) {
    }
}
