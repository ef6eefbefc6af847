package accountpin;

import javax.inject.Provider;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class ApiHelper implements Provider {
    private final Object a;
    private final int id;

    public ApiHelper(Object a, int id) {
        this.a = a;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            case 1:
                return new cashier.cpm.SplitFacadeHolder((app.analytics.AnalyticsInitializer) p(a));
            // the split facade the device config reads
            case 4:
                return p(a);
            default:
                throw new IllegalStateException("ApiHelper: no binding " + id);
        }
    }

    private static Object p(Object provider) {
        return ((Provider<?>) provider).get();
    }
}
