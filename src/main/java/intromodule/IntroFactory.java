/*
 * Builds one of three data-layer objects chosen by id: the default-amount store, the account
 * repository or the order detail data source, each from the held a, b and c passed through p() and
 * cast.
 */
package intromodule;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class IntroFactory extends switching.GraphSwitch {

    public IntroFactory(Object a, Object b, Object c, int id) {
        super(a, b, c, null, id);
    }

    public IntroFactory(app.support.StyleableAttrs a, Object b, Object c) {
        // This constructor fixes id at -1, so get() builds the default-amount store from b and c.
        super(a, b, c, null, -1);
    }

    @Override
    public Object get() {
        switch (id) {
            // the default-amount store
            case -1:
                return new app.defaultamount.DefaultAmountStore((android.content.Context) p(b), (app.security.SecurityGuardFacade) p(c));
            case 0:
                return new app.account2.AccountRepository((account.AccountStorage) p(a), (app.token.TokenStore) p(b), (account2.AccountEntityData) p(c));
            case 1:
                return new app.orderdetail.OrderDetailDataSource((android.content.Context) p(a), (account2.AccountEntityData) p(b), (app.orderdetail.OrderDetailService) p(c));
            default:
                // An id outside -1, 0 and 1 fails at get(), not at construction.
                throw new IllegalStateException("IntroFactory: no binding " + id);
        }
    }
}
