/*
 * Three bindings keyed by id, each new on every get(). Id 0 combines the mock cashier and QRIS
 * payment repositories, id 2 needs no dependency, and id 3 combines the food order repository with
 * the mock order source. The two constructor arguments are cast differently for each id, so they
 * must match the id's types. Any other id throws IllegalStateException.
 */
package orders;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class OrderModuleFactory extends switching.GraphSwitch {

    public OrderModuleFactory(Object a, Object b, int id) {
        super(a, b, null, null, id);
    }

    @Override
    public Object get() {
        switch (id) {
            case 0:
                return new app.payment.datasource.PaymentDataSourceProvider((app.cashier.mock.MockCashierRepository) p(a), (pay.qris.QrisPaymentRepository) p(b));
            // the local side of the experiments
            case 2:
                return new featureflags.FeatureFlagSource();
            case 3:
                return new app.order2.OrderDataSources((app.food.order.OrderRepositoryImpl) p(a), (app.orders.MockOrderDataSource) p(b));
            default:
                throw new IllegalStateException("OrderModuleFactory: no binding " + id);
        }
    }
}
