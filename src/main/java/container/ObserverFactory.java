package container;

import javax.inject.Provider;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class ObserverFactory implements Provider {
    private final Object a;
    private final Object b;
    private final int id;

    public ObserverFactory(Object a, Object b, int id) {
        this.a = a;
        this.b = b;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            case 0:
                return new id.dana.food.baseutil.toggle.split.userloginlogout.LoginLogoutObserver((app.login.UserLoginHolder) p(b));
            case 1:
                return p(b);
            default:
                throw new IllegalStateException("ObserverFactory: no binding " + id);
        }
    }

    private static Object p(Object provider) {
        return ((Provider<?>) provider).get();
    }
}
