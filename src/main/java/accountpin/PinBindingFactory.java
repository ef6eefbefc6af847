/*
 * Binds only index 2, the product data sources, which combine the live menu repository with its
 * mock counterpart.
 */
package accountpin;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class PinBindingFactory extends switching.GraphSwitch {

    public PinBindingFactory(Object a, Object b, int id) {
        super(a, b, null, null, id);
    }

    @Override
    public Object get() {
        switch (id) {
            case 2:
                return new menu.ProductDataSources((product.menu.ProductMenuRepository) p(a), (product.mock.ProductMenuMockRepository) p(b));
            default:
                // Any other index throws at lookup time.
                throw new IllegalStateException("PinBindingFactory: no binding " + id);
        }
    }
}
