/*
 * Builds the cashier intro repository from two graph values, selected by id.
 */
package cashoutmodule;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class CashOutFactory extends switching.GraphSwitch {

    public CashOutFactory(Object a, Object b, int id) {
        super(a, b, null, null, id);
    }

    @Override
    public Object get() {
        // Only id 1 has a binding. Any other id throws IllegalStateException naming the id, and
        // only when get() runs.
        switch (id) {
            case 1:
                return new app.cashier.intro.IntroRepository((app.analytics.AnalyticsInitializer) p(a), (app.cashier.intro.IntroApi) p(b));
            default:
                throw new IllegalStateException("CashOutFactory: no binding " + id);
        }
    }
}
