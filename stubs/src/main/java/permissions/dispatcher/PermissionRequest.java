package permissions.dispatcher;

/**
 * Stand-in for the outside PermissionsDispatcher library, written from this app's callers: the
 * pending request a rationale dialog goes on with or drops.
 */
public interface PermissionRequest {
    void proceed();

    void cancel();
}
