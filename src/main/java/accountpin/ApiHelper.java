/*
 * Three bindings: a split facade holder and a cash-out repository holder each wrap their source,
 * while index 4 hands its source on unwrapped.
 */
package accountpin;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class ApiHelper extends switching.GraphSwitch {

    public ApiHelper(Object a, int id) {
        super(a, null, null, null, id);
    }

    @Override
    public Object get() {
        switch (id) {
            case 1:
                return new cashier.cpm.SplitFacadeHolder((app.analytics.AnalyticsInitializer) p(a));
            // the cash-out repository wrapped for the payment-cancel presenter
            case 2:
                return new cashout2.CashoutRepositoryHolder((welrino.WelriNoRepository) p(a));
            // the split facade the device config reads
            case 4:
                // Nothing is built; the dependency is returned unchanged.
                return p(a);
            default:
                // Other indices throw, naming this switch and the index.
                throw new IllegalStateException("ApiHelper: no binding " + id);
        }
    }
}
