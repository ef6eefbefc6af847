package notificationmodule;

import javax.inject.Provider;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class NotificationFactory implements Provider {
    private final Object a;
    private final int id;

    public NotificationFactory(Object a, int id) {
        this.a = a;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            case 5:
                return new app.solretec.SolreTecRemoteSource((app.solretec.SolreTecService) p(a));
            default:
                throw new IllegalStateException("NotificationFactory: no binding " + id);
        }
    }

    private static Object p(Object provider) {
        return ((Provider<?>) provider).get();
    }
}
