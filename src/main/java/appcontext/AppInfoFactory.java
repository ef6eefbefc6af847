package appcontext;

import javax.inject.Provider;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class AppInfoFactory implements Provider {
    private final Object a;
    private final int id;

    public AppInfoFactory(Object a, int id) {
        this.a = a;
        this.id = id;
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

    private static Object p(Object provider) {
        return ((Provider<?>) provider).get();
    }
}
