package app.auth;

import javax.inject.Provider;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class MemoryCacheModule implements Provider {
    private final Object a;
    private final int id;

    public MemoryCacheModule(Object a, int id) {
        this.a = a;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            // the push-notification registrar
            case 5:
                return app.notification.NotificationRegistrar.INSTANCE;
            default:
                throw new IllegalStateException("MemoryCacheModule: no binding " + id);
        }
    }

    private static Object p(Object provider) {
        return ((Provider<?>) provider).get();
    }
}
