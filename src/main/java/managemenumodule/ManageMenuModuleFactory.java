package managemenumodule;

import javax.inject.Provider;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class ManageMenuModuleFactory implements Provider {
    private final Object a;
    private final Object b;
    private final int id;

    public ManageMenuModuleFactory(Object a, Object b, int id) {
        this.a = a;
        this.b = b;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            case 0:
                return p(b);
            // reports the signed-in user\'s id to the crash log
            case 1:
                return new app.crashlog.UserIdReporter((id.dana.food.baseutil.toggle.split.userloginlogout.LoginLogoutObserver) p(b));
            default:
                throw new IllegalStateException("ManageMenuModuleFactory: no binding " + id);
        }
    }

    private static Object p(Object provider) {
        return ((Provider<?>) provider).get();
    }
}
