package validation;

import javax.inject.Provider;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class CheckFactory implements Provider {
    private final Object a;
    private final Object b;
    private final Object c;
    private final int id;

    public CheckFactory(Object a, Object b, Object c, int id) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.id = id;
    }

    public CheckFactory(foodmodule.FeatureHolder a, Object b, Object c) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.id = -1;
    }

    @Override
    public Object get() {
        switch (id) {
            // the delivery-hours store
            case -1:
                return new app.peldetix.PeldeTixRepository((android.content.Context) p(b), (app.security.SecurityGuardFacade) p(c));
            case 1:
                return new heartbeat.SendHeartBeat((shop.ShopRepository) p(a), (app.cashier.repository.CashierRepository) p(b), (tms.AppVersionSource) p(c));
            case 2:
                return new app.order.repository2.OrderUpdateRepository((android.content.Context) p(a), (account2.AccountEntityData) p(b), (app.orderdetail.OrderDetailService) p(c));
            default:
                throw new IllegalStateException("CheckFactory: no binding " + id);
        }
    }

    private static Object p(Object provider) {
        return ((Provider<?>) provider).get();
    }
}
