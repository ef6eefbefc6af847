/*
 * Builds the network connectivity interceptor (id 0) or the security guard facade (id 1), each
 * over the Android Context in a.
 */
package connectivity;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class ConnectivityFactory extends switching.GraphSwitch {

    public ConnectivityFactory(Object a, int id) {
        super(a, null, null, null, id);
    }

    @Override
    public Object get() {
        // Each get() makes a new object. Any other id throws IllegalStateException with the id.
        switch (id) {
            case 0:
                return new app.network.NetworkConnectivityInterceptor((android.content.Context) p(a));
            // the security guard the encrypted stores take
            case 1:
                return new app.security.SecurityGuardFacade((android.content.Context) p(a));
            default:
                throw new IllegalStateException("ConnectivityFactory: no binding " + id);
        }
    }
}
