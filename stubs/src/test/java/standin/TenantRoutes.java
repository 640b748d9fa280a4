package standin;

/** A room's tenants and their monthly bills (module tenant). */
final class TenantRoutes {

    private TenantRoutes() {
    }

    static void register(StandInServer server) {
    }
}
