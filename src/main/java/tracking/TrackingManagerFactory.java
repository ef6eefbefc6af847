/*
 * A switching provider with a single binding. The id is fixed at 0, and get builds a new
 * AnalyticsInitializer from a context and two split configs.
 */
package tracking;

/**
 * Builds the split facade over the user and device traffic clients.
 */
public final class TrackingManagerFactory extends switching.GraphSwitch {

    public TrackingManagerFactory(Object a, Object b, Object c, Object d) {
        super(a, b, c, d, 0);
    }

    @Override
    public Object get() {
        switch (id) {
            case 0:
                // d is passed before c, so swapping the two config providers at construction would
                // swap the configs the initializer receives.
                return new app.analytics.AnalyticsInitializer((android.content.Context) p(a), (featureconfig.FeatureSplitConfig) p(d), (featureconfig.FeatureSplitConfig) p(c));
            default:
                throw new IllegalStateException("TrackingManagerFactory: no binding " + id);
        }
    }
}
