package otc;

import javax.inject.Provider;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class OtcCashoutDataFactory implements Provider {
    private final Object a;
    private final Object b;
    private final Object c;
    private final int id;

    public OtcCashoutDataFactory(Object a, Object b, Object c) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.id = 0;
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

    private static Object p(Object provider) {
        return ((Provider<?>) provider).get();
    }
}
