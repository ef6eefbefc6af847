package cashoutmodule;

import javax.inject.Provider;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class CashOutMapperFactory implements Provider {
    private final Object a;
    private final int id;

    public CashOutMapperFactory(Object a, int id) {
        this.a = a;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            case 3:
                return new app.order.repository.OrderSubmitRepository((app.order2.OrderDataSources) p(a));
            default:
                throw new IllegalStateException("CashOutMapperFactory: no binding " + id);
        }
    }

    private static Object p(Object provider) {
        return ((Provider<?>) provider).get();
    }
}
