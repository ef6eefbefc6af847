package orders;

import javax.inject.Provider;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class OrderModuleFactory implements Provider {
    private final Object a;
    private final Object b;
    private final int id;

    public OrderModuleFactory(Object a, Object b, int id) {
        this.a = a;
        this.b = b;
        this.id = id;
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

    private static Object p(Object provider) {
        return ((Provider<?>) provider).get();
    }
}
