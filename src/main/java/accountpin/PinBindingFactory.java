package accountpin;

import javax.inject.Provider;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class PinBindingFactory implements Provider {
    private final Object a;
    private final Object b;
    private final int id;

    public PinBindingFactory(Object a, Object b, int id) {
        this.a = a;
        this.b = b;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            case 2:
                return new menu.ProductDataSources((product.menu.ProductMenuRepository) p(a), (product.mock.ProductMenuMockRepository) p(b));
            default:
                throw new IllegalStateException("PinBindingFactory: no binding " + id);
        }
    }

    private static Object p(Object provider) {
        return ((Provider<?>) provider).get();
    }
}
