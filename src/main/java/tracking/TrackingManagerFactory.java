package tracking;

import javax.inject.Provider;

/**
 * Builds the split facade over the user and device traffic clients.
 */
public final class TrackingManagerFactory implements Provider {
    private final Object a;
    private final Object b;
    private final Object c;
    private final Object d;
    private final int id;

    public TrackingManagerFactory(Object a, Object b, Object c, Object d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.id = 0;
    }

    @Override
    public Object get() {
        switch (id) {
            case 0:
                return new app.analytics.AnalyticsInitializer((android.content.Context) p(a), (featureconfig.FeatureSplitConfig) p(d), (featureconfig.FeatureSplitConfig) p(c));
            default:
                throw new IllegalStateException("TrackingManagerFactory: no binding " + id);
        }
    }

    private static Object p(Object provider) {
        return ((Provider<?>) provider).get();
    }
}
