/*
 * Builds three unrelated bindings by index: the cashier binding repository over its service, a
 * split traffic-delay provider, and the transaction mock source over a Context.
 */
package accountpin;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class ReferenceHolder extends switching.GraphSwitch {

    public ReferenceHolder(Object a, int id) {
        super(a, null, null, null, id);
    }

    @Override
    public Object get() {
        switch (id) {
            case 1:
                return new cashier.binding.BindingRepository((cashier.binding.BindingService) p(a));
            case 6:
                return new pay.qris.SplitTrafficDelayProvider((app.analytics.AnalyticsInitializer) p(a));
            case 8:
                return new app.transaction.TransactionMockRepository((android.content.Context) p(a));
            default:
                // Indices other than 1, 6 and 8 throw, naming this switch and the index.
                throw new IllegalStateException("ReferenceHolder: no binding " + id);
        }
    }
}
