package validation;

import javax.inject.Provider;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class RuleFactory implements Provider {
    private final Object a;
    private final Object b;
    private final int id;

    public RuleFactory(Object a, Object b, int id) {
        this.a = a;
        this.b = b;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            case 3:
                return new order.detail2.OrderDetailDataSources((app.orderdetail.OrderDetailDataSource) p(a), (orderdetail2.OrderDetailRemoteSource) p(b));
            default:
                throw new IllegalStateException("RuleFactory: no binding " + id);
        }
    }

    private static Object p(Object provider) {
        return ((Provider<?>) provider).get();
    }
}
