package appmodule;

import javax.inject.Provider;

/**
 * Builds the login tracking set-up: on each login it reads the account's user data into the analytics.
 */
public final class LoginTrackingFactory implements Provider {
    private final Object a;
    private final Object b;
    private final Object c;
    private final Object d;
    private final int id;

    public LoginTrackingFactory(Object a, Object b, Object c, Object d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.id = 0;
    }

    @Override
    public Object get() {
        switch (id) {
            case 0:
                return new app.analytics.LoginTrackingSetup((id.dana.food.baseutil.toggle.split.userloginlogout.LoginLogoutObserver) p(b), (app.analytics.AnalyticsInitializer) p(c), (app.account5.AccountRepository) p(d));
            default:
                throw new IllegalStateException("LoginTrackingFactory: no binding " + id);
        }
    }

    private static Object p(Object provider) {
        return ((Provider<?>) provider).get();
    }
}
