/*
 * Builds the order submit repository over the order data sources; id 3 is its only binding.
 */
package cashoutmodule;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class CashOutMapperFactory extends switching.GraphSwitch {

    public CashOutMapperFactory(Object a, int id) {
        super(a, null, null, null, id);
    }

    @Override
    public Object get() {
        // Each get() makes a new repository. Any id but 3 throws IllegalStateException naming the
        // id.
        switch (id) {
            case 3:
                return new app.order.repository.OrderSubmitRepository((app.order2.OrderDataSources) p(a));
            default:
                throw new IllegalStateException("CashOutMapperFactory: no binding " + id);
        }
    }
}
