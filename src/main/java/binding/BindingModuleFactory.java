/*
 * Id 0 builds the cashier RaldeLio provider from the RaldeLio manager, the Split feature gateway
 * and the local flag source; id 1 builds the discount remote source from a context, account data
 * and the discount API. Each get() makes a new object; other ids throw.
 */
package binding;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class BindingModuleFactory extends switching.GraphSwitch {

    public BindingModuleFactory(Object a, Object b, Object c, int id) {
        super(a, b, c, null, id);
    }

    @Override
    public Object get() {
        switch (id) {
            case 0:
                return new app.cashier.raldelio.CashierRaldeLioProvider((featureflag.RaldeLioManager) p(a), (featureflag.SplitFeatureGateway) p(b), (featureflags.FeatureFlagSource) p(c));
            case 1:
                return new app.discount.network.DiscountRemoteSource((android.content.Context) p(a), (account2.AccountEntityData) p(b), (app.discount.network.DiscountApi) p(c));
            default:
                throw new IllegalStateException("BindingModuleFactory: no binding " + id);
        }
    }
}
