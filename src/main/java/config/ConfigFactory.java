/*
 * Builds one of three bindings over the single graph value a, selected by id: the RPC context
 * holder and the local intro repository take it as a Context, and the menu repository takes it as
 * ProductDataSources.
 */
package config;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class ConfigFactory extends switching.GraphSwitch {

    public ConfigFactory(Object a, int id) {
        super(a, null, null, null, id);
    }

    @Override
    public Object get() {
        // Only ids 0, 2 and 5 have bindings; others, such as 1 or 3, throw IllegalStateException
        // at get().
        switch (id) {
            // AMCS' context holder
            case 0:
                return new app.rpc.ContextHolder((android.content.Context) p(a));
            // the local intro source
            case 2:
                return new cashier.intro.local.IntroRepository((android.content.Context) p(a));
            case 5:
                return new app.menu.repository.ManageMenuRepositoryImpl((menu.ProductDataSources) p(a));
            default:
                throw new IllegalStateException("ConfigFactory: no binding " + id);
        }
    }
}
