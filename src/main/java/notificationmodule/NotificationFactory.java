/*
 * Only id 5 is bound. It builds a new SolreTecRemoteSource on every get(), with the dependency
 * cast to SolreTecService. Any other id throws IllegalStateException naming it.
 */
package notificationmodule;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class NotificationFactory extends switching.GraphSwitch {

    public NotificationFactory(Object a, int id) {
        super(a, null, null, null, id);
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
}
