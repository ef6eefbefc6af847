/*
 * A switching provider with two bindings. One constructor takes the id; the other fixes it at -1
 * for the account store.
 */
package storage;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class StorageFactory extends switching.GraphSwitch {

    public StorageFactory(Object a, Object b, Object c, int id) {
        super(a, b, c, null, id);
    }

    /**
     * This constructor always selects the -1 branch. Its parameter a is typed StyleableAttrs, but
     * that branch reads only b and c.
     */
    public StorageFactory(app.support.StyleableAttrs a, Object b, Object c) {
        super(a, b, c, null, -1);
    }

    @Override
    public Object get() {
        switch (id) {
            // the account store
            case -1:
                return new account.shop.AccountShopStore((android.content.Context) p(b), (app.security.SecurityGuardFacade) p(c));
            case 1:
                // Id 1 resolves all three providers, in the order a, b, c, as context, account
                // data and food service.
                return new food.detail.FoodDetailRemoteSource((android.content.Context) p(a), (account2.AccountEntityData) p(b), (app.food.network.FoodService) p(c));
            default:
                throw new IllegalStateException("StorageFactory: no binding " + id);
        }
    }
}
