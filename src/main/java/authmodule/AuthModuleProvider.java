package authmodule;

import javax.inject.Provider;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class AuthModuleProvider implements Provider {
    private final Object a;
    private final Object b;
    private final Object c;
    private final int id;

    public AuthModuleProvider(Object a, Object b, Object c, int id) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.id = id;
    }

    public AuthModuleProvider(app.support.StyleableAttrs a, Object b, Object c) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.id = -1;
    }

    @Override
    public Object get() {
        switch (id) {
            // the bound-account store
            case -1:
                return new binding.BindedAccountStore((android.content.Context) p(b), (app.security.SecurityGuardFacade) p(c));
            case 1:
                return new app.cashin2.CashInRepositoryImpl((app.payment.datasource.PaymentDataSourceProvider) p(a), (app.payment.datasource.PaymentTokenHolder) p(b), (app.payment.datasource.PaymentStateProvider) p(c));
            case 4:
                return new shop.info.ShopInfoRepository((android.content.Context) p(a), (account2.AccountEntityData) p(b), (shop.info.ShopInfoService) p(c));
            default:
                throw new IllegalStateException("AuthModuleProvider: no binding " + id);
        }
    }

    private static Object p(Object provider) {
        return ((Provider<?>) provider).get();
    }
}
