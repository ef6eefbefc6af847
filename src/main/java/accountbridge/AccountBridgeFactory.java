/*
 * Builds two graph bindings on demand: index 0 wraps the account repository in its
 * JavaScript-bridge holder, and index 5 makes the shop-info mock source from a Context.
 */
package accountbridge;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class AccountBridgeFactory extends switching.GraphSwitch {

    public AccountBridgeFactory(Object a, int id) {
        super(a, null, null, null, id);
    }

    @Override
    public Object get() {
        switch (id) {
            // the JS bridge's holder of the account repository
            case 0:
                return new app.account.AccountRepositoryHolder((app.account5.AccountRepository) p(a));
            // the shop info mock source
            case 5:
                return new mockshopinfo.MockShopInfoRepository((android.content.Context) p(a));
            default:
                // Any other index is a wiring error and fails at the first get() instead of
                // returning null.
                throw new IllegalStateException("AccountBridgeFactory: no binding " + id);
        }
    }
}
