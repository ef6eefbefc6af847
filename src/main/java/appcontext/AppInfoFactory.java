/*
 * Id 1 is the only binding and returns the shared AppInfo object; any other id throws
 * IllegalStateException naming it, and the constructor fills only a and id.
 */
package appcontext;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class AppInfoFactory extends switching.GraphSwitch {

    public AppInfoFactory(Object a, int id) {
        super(a, null, null, null, id);
    }

    @Override
    public Object get() {
        switch (id) {
            // the app's version facts
            case 1:
                return util.common.AppInfo.INSTANCE;
            default:
                throw new IllegalStateException("AppInfoFactory: no binding " + id);
        }
    }
}
