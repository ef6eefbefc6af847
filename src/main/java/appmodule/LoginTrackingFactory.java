/*
 * The constructor fixes id at 0, so get() always builds a new LoginTrackingSetup, with b, c and d
 * resolved through p() and cast to the login observer, the analytics initialiser and the account
 * repository, in that order.
 */
package appmodule;

/**
 * Builds the login tracking set-up: on each login it reads the account's user data into the analytics.
 */
public final class LoginTrackingFactory extends switching.GraphSwitch {

    public LoginTrackingFactory(Object a, Object b, Object c, Object d) {
        super(a, b, c, d, 0);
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
}
