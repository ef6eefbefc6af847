/*
 * Binds only index 5, returning the shared NotificationRegistrar instead of a new object; other
 * indices throw.
 */
package app.auth;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class MemoryCacheModule extends switching.GraphSwitch {

    public MemoryCacheModule(Object a, int id) {
        super(a, null, null, null, id);
    }

    @Override
    public Object get() {
        switch (id) {
            // the push-notification registrar
            case 5:
                // Every get() returns the same INSTANCE field.
                return app.notification.NotificationRegistrar.INSTANCE;
            default:
                throw new IllegalStateException("MemoryCacheModule: no binding " + id);
        }
    }
}
