package validation;

import javax.inject.Provider;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class FormFactory implements Provider {
    private final Object a;
    private final int id;

    public FormFactory(Object a, int id) {
        this.a = a;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            case 4:
                return new order.detail.data.OrderDetailRepositoryImpl((order.detail2.OrderDetailDataSources) p(a));
            default:
                throw new IllegalStateException("FormFactory: no binding " + id);
        }
    }

    private static Object p(Object provider) {
        return ((Provider<?>) provider).get();
    }
}
