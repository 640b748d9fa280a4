package standin;

/** Rooms of a building: batch add, list, publish, delete, configure (module house). */
final class RoomRoutes {

    private RoomRoutes() {
    }

    static void register(StandInServer server) {
    }
}
