/*
 * Builds, by id, either the login/logout observer over the user login holder in b, or hands on b's
 * value as it is.
 */
package container;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class ObserverFactory extends switching.GraphSwitch {

    public ObserverFactory(Object a, Object b, int id) {
        super(a, b, null, null, id);
    }

    @Override
    public Object get() {
        switch (id) {
            case 0:
                return new id.dana.food.baseutil.toggle.split.userloginlogout.LoginLogoutObserver((app.login.UserLoginHolder) p(b));
            case 1:
                // Returns b after p with no cast, so the type is whatever b gives.
                return p(b);
            default:
                throw new IllegalStateException("ObserverFactory: no binding " + id);
        }
    }
}
