package appcontext;

import javax.inject.Provider;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class ContextFactory implements Provider {
    private final Object a;
    private final int id;

    public ContextFactory(Object a, int id) {
        this.a = a;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            case 1:
                return ((di.account.AccountModule) a).application.getApplicationContext();
            default:
                throw new IllegalStateException("ContextFactory: no binding " + id);
        }
    }

    private static Object p(Object provider) {
        return ((Provider<?>) provider).get();
    }
}
