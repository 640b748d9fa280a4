package standin;

/** Profile, settings, feedback and bank cards (module mine). */
final class MineRoutes {

    private MineRoutes() {
    }

    static void register(StandInServer server) {
    }
}
