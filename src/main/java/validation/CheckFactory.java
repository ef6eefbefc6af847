/*
 * Provider that builds one of three repositories or use cases from up to three dependencies,
 * chosen by id.
 */
package validation;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class CheckFactory extends switching.GraphSwitch {

    /**
     * Used for ids 1 and 2; the fourth dependency slot is always null.
     */
    public CheckFactory(Object a, Object b, Object c, int id) {
        super(a, b, c, null, id);
    }

    /**
     * Passes -1 as the id. a is typed as FeatureHolder, but the -1 case reads only b and c.
     */
    public CheckFactory(foodmodule.FeatureHolder a, Object b, Object c) {
        super(a, b, c, null, -1);
    }

    @Override
    public Object get() {
        switch (id) {
            // the delivery-hours store
            case -1:
                return new app.peldetix.PeldeTixRepository((android.content.Context) p(b), (app.security.SecurityGuardFacade) p(c));
            case 1:
                // The shop, cashier and version sources must sit in slots a, b and c, in that
                // order, or the casts throw.
                return new heartbeat.SendHeartBeat((shop.ShopRepository) p(a), (app.cashier.repository.CashierRepository) p(b), (tms.AppVersionSource) p(c));
            case 2:
                // Same slot count as case 1, but a must be a Context, b the account data and c the
                // detail service.
                return new app.order.repository2.OrderUpdateRepository((android.content.Context) p(a), (account2.AccountEntityData) p(b), (app.orderdetail.OrderDetailService) p(c));
            default:
                // An id with no case throws, so a wrong id surfaces on the first get.
                throw new IllegalStateException("CheckFactory: no binding " + id);
        }
    }
}
