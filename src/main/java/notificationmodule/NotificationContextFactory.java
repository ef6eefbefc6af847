package notificationmodule;

import javax.inject.Provider;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class NotificationContextFactory implements Provider {
    private final Object a;
    private final int id;

    public NotificationContextFactory(Object a, int id) {
        this.a = a;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            case 3:
                return new solretec.source.SolreTecRepositoryImpl((android.content.Context) p(a));
            case 5:
                return new orderdetail2.OrderDetailRemoteSource((android.content.Context) p(a));
            default:
                throw new IllegalStateException("NotificationContextFactory: no binding " + id);
        }
    }

    private static Object p(Object provider) {
        return ((Provider<?>) provider).get();
    }
}
