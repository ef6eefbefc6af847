/*
 * Selects among four bindings: the split feature gateway and the SolreTec repository over their
 * sources, the menu mock over a Context, and a client-info interceptor with no dependency.
 */
package accountpin;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class AccountFactory extends switching.GraphSwitch {

    public AccountFactory(Object a, int id) {
        super(a, null, null, null, id);
    }

    @Override
    public Object get() {
        switch (id) {
            // the split side of the feature switches
            case 3:
                return new featureflag.SplitFeatureGateway((app.analytics.AnalyticsInitializer) p(a));
            case 6:
                return new app.solretec.repository.SolreTecRepositoryImpl((solretec.SolreTecSourceSelector) p(a));
            // the menu mock source
            case 8:
                return new product.mock.ProductMenuMockRepository((android.content.Context) p(a));
            // the module alone makes the client-info interceptor
            case 9:
                // No argument is read here, and each get() makes a new interceptor.
                return new app.config.ClientInfoInterceptor();
            default:
                // Unlisted indices, 0 to 2 among them, throw, so a mis-wired key shows at the
                // first lookup.
                throw new IllegalStateException("AccountFactory: no binding " + id);
        }
    }
}
