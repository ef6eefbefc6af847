/*
 * Builds index 3, the TMS version source over its API, and index 4, the split feature gateway;
 * other indices throw.
 */
package accountpin;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class PinModuleFactory extends switching.GraphSwitch {

    public PinModuleFactory(Object a, int id) {
        super(a, null, null, null, id);
    }

    @Override
    public Object get() {
        switch (id) {
            case 3:
                return new tms.TmsVersionSource((tms.api.TmsApi) p(a));
            // the experiments' split side
            case 4:
                // Each get() makes a new gateway instance.
                return new featureflag.SplitFeatureGateway((app.analytics.AnalyticsInitializer) p(a));
            default:
                // Wrong indices fail at once instead of yielding null.
                throw new IllegalStateException("PinModuleFactory: no binding " + id);
        }
    }
}
