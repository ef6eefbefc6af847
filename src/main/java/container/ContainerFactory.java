/*
 * Builds either the user session split client or the merchant transaction repository; the
 * constructor that is called sets the id. Java picks the FeatureModule constructor (id -1) only
 * when the first argument is statically a FeatureModule, since it takes the most specific
 * overload; any other type gets id -2.
 */
package container;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class ContainerFactory extends switching.GraphSwitch {

    public ContainerFactory(Object a, Object b, Object c, Object d) {
        super(a, b, c, d, -2);
    }

    public ContainerFactory(container.FeatureModule a, Object b, Object c, Object d) {
        super(a, b, c, d, -1);
    }

    @Override
    public Object get() {
        switch (id) {
            // the user-traffic split client, set up once like the device client
            case -1:
                // After p, b must give a Context and c an SdkConfig.
                return new app.session.UserSessionClient((android.content.Context) p(b), (split.cache.SdkConfig) p(c), "YOUR_API_KEY");
            case -2:
                // The four values are cast in order to Context, AccountEntityData, AccountStorage
                // and TransactionApi; a mismatch throws ClassCastException.
                return new mivara.MerchantTransactionRepository((android.content.Context) p(a), (account2.AccountEntityData) p(b), (account.AccountStorage) p(c), (mivara.TransactionApi) p(d));
            default:
                throw new IllegalStateException("ContainerFactory: no binding " + id);
        }
    }
}
