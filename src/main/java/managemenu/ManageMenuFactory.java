package managemenu;

import javax.inject.Provider;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class ManageMenuFactory implements Provider {
    private final Object a;
    private final Object b;
    private final Object c;
    private final int id;

    public ManageMenuFactory(Object a, Object b, Object c) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.id = 0;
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

    private static Object p(Object provider) {
        return ((Provider<?>) provider).get();
    }
}
