/*
 * Two repositories keyed by id, each new on every get(), built from the four constructor arguments
 * cast in different orders. Id 0 expects Context, MerchantShopApi, AccountStorage and
 * AccountEntityData. Id 1 expects Context, AccountEntityData, PasswordApi and AccountStorage. Any
 * other id throws IllegalStateException.
 */
package passwordmodule;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class PasswordFactory extends switching.GraphSwitch {

    public PasswordFactory(Object a, Object b, Object c, Object d, int id) {
        super(a, b, c, d, id);
    }

    @Override
    public Object get() {
        switch (id) {
            case 0:
                return new shop.ShopRepositoryImpl((android.content.Context) p(a), (merchantapi.MerchantShopApi) p(b), (account.AccountStorage) p(c), (account2.AccountEntityData) p(d));
            case 1:
                return new app.password.UserPasswordRepository((android.content.Context) p(a), (account2.AccountEntityData) p(b), (userpassword.PasswordApi) p(c), (account.AccountStorage) p(d));
            default:
                throw new IllegalStateException("PasswordFactory: no binding " + id);
        }
    }
}
