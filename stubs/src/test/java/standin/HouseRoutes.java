package standin;

/** Buildings: list, add one, edit, delete (module house). */
final class HouseRoutes {

    private HouseRoutes() {
    }

    static void register(StandInServer server) {
    }
}
