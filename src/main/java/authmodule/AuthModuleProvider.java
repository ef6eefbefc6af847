/*
 * Three bindings build a new object on each get(): -1 the bound-account store, 1 the cash-in
 * repository, 4 the shop info repository, each from a, b and c resolved through p() and cast to
 * that constructor's types. Ids 0, 2 and 3 fall through to the exception.
 */
package authmodule;

import javax.inject.Provider;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class AuthModuleProvider extends switching.GraphSwitch {

    public AuthModuleProvider(Object a, Object b, Object c, int id) {
        super(a, b, c, null, id);
    }

    /**
     * Fixes id at -1, so providers made this way always give the bound-account store.
     */
    public AuthModuleProvider(app.support.StyleableAttrs a, Object b, Object c) {
        super(a, b, c, null, -1);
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
}
