/*
 * Both bindings take the one Context dependency: id 3 builds a SolreTecRepositoryImpl and id 5 an
 * OrderDetailRemoteSource, each new on every get(). Any other id throws IllegalStateException
 * naming it.
 */
package notificationmodule;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class NotificationContextFactory extends switching.GraphSwitch {

    public NotificationContextFactory(Object a, int id) {
        super(a, null, null, null, id);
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
}
