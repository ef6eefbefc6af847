/*
 * The constructor passes id 0, so get() builds a new WelriNoRepository from the three arguments,
 * cast to Context, AccountEntityData and WelriNoApi in that order. Other ids throw
 * IllegalStateException.
 */
package otc;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class OtcCashoutDataFactory extends switching.GraphSwitch {

    public OtcCashoutDataFactory(Object a, Object b, Object c) {
        super(a, b, c, null, 0);
    }

    @Override
    public Object get() {
        switch (id) {
            case 0:
                return new app.welrino.WelriNoRepository((android.content.Context) p(a), (account2.AccountEntityData) p(b), (app.welrino.WelriNoApi) p(c));
            default:
                throw new IllegalStateException("OtcCashoutDataFactory: no binding " + id);
        }
    }
}
