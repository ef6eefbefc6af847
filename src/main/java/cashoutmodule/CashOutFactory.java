package cashoutmodule;

import javax.inject.Provider;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class CashOutFactory implements Provider {
    private final Object a;
    private final Object b;
    private final int id;

    public CashOutFactory(Object a, Object b, int id) {
        this.a = a;
        this.b = b;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            case 1:
                return new app.cashier.intro.IntroRepository((app.analytics.AnalyticsInitializer) p(a), (app.cashier.intro.IntroApi) p(b));
            default:
                throw new IllegalStateException("CashOutFactory: no binding " + id);
        }
    }

    private static Object p(Object provider) {
        return ((Provider<?>) provider).get();
    }
}
