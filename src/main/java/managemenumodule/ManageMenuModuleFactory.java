/*
 * Serves two bindings chosen by id, both built from b: index 0 returns p(b) as it is, and index 1
 * casts it to a LoginLogoutObserver and wraps it in a UserIdReporter.
 */
package managemenumodule;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class ManageMenuModuleFactory extends switching.GraphSwitch {

    public ManageMenuModuleFactory(Object a, Object b, int id) {
        super(a, b, null, null, id);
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
}
