/*
 * Builds, by id, either the credentials plugin over the account repository holder in b or the shop
 * info Retrofit service.
 */
package container;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class CredentialsFactory extends switching.GraphSwitch {

    public CredentialsFactory(Object a, Object b, int id) {
        super(a, b, null, null, id);
    }

    @Override
    public Object get() {
        switch (id) {
            case 0:
                return new app.alrilix.CredentialsPlugin((app.account.AccountRepositoryHolder) p(b));
            case 1:
                // Asks the Retrofit instance from b for a ShopInfoService implementation; b must
                // give a Retrofit, or the cast throws.
                return ((retrofit2.Retrofit) p(b)).create(shop.info.ShopInfoService.class);
            default:
                throw new IllegalStateException("CredentialsFactory: no binding " + id);
        }
    }
}
