package storage;

import javax.inject.Provider;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class StorageFactory implements Provider {
    private final Object a;
    private final Object b;
    private final Object c;
    private final Object d;
    private final int id;

    public StorageFactory(Object a, Object b, Object c, int id) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = null;
        this.id = id;
    }

    public StorageFactory(app.support.StyleableAttrs a, Object b, Object c) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = null;
        this.id = -1;
    }

    @Override
    public Object get() {
        switch (id) {
            // the account store
            case -1:
                return new account.shop.AccountShopStore((android.content.Context) p(b), (app.security.SecurityGuardFacade) p(c));
            case 1:
                return new food.detail.FoodDetailRemoteSource((android.content.Context) p(a), (account2.AccountEntityData) p(b), (app.food.network.FoodService) p(c));
            default:
                throw new IllegalStateException("StorageFactory: no binding " + id);
        }
    }

    private static Object p(Object provider) {
        return ((Provider<?>) provider).get();
    }
}
