package appcontext;

import javax.inject.Provider;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class ApplicationFactory implements Provider {
    private final Object a;
    private final int id;

    public ApplicationFactory(Object a, int id) {
        this.a = a;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            // the split SDK's configuration
            case 1:
                return new split.cache.SdkConfig();
            case 2:
                return ((di.account.AccountModule) a).application;
            default:
                throw new IllegalStateException("ApplicationFactory: no binding " + id);
        }
    }

    private static Object p(Object provider) {
        return ((Provider<?>) provider).get();
    }
}
