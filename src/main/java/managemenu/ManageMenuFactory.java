/*
 * Builds the product menu repository from a, b and c, each passed through p() and cast. The
 * constructor always sets id to 0, so get() has that one binding.
 */
package managemenu;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class ManageMenuFactory extends switching.GraphSwitch {

    public ManageMenuFactory(Object a, Object b, Object c) {
        super(a, b, c, null, 0);
    }

    @Override
    public Object get() {
        switch (id) {
            case 0:
                return new product.menu.ProductMenuRepository((android.content.Context) p(a), (account2.AccountEntityData) p(b), (product.menu.ProductApi) p(c));
            default:
                throw new IllegalStateException("ManageMenuFactory: no binding " + id);
        }
    }
}
