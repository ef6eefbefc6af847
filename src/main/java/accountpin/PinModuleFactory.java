package accountpin;

import javax.inject.Provider;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class PinModuleFactory implements Provider {
    private final Object a;
    private final int id;

    public PinModuleFactory(Object a, int id) {
        this.a = a;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            case 3:
                return new tms.TmsVersionSource((tms.api.TmsApi) p(a));
            // the experiments' split side
            case 4:
                return new featureflag.SplitFeatureGateway((app.analytics.AnalyticsInitializer) p(a));
            default:
                throw new IllegalStateException("PinModuleFactory: no binding " + id);
        }
    }

    private static Object p(Object provider) {
        return ((Provider<?>) provider).get();
    }
}
