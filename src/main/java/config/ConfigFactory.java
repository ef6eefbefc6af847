package config;

import javax.inject.Provider;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class ConfigFactory implements Provider {
    private final Object a;
    private final int id;

    public ConfigFactory(Object a, int id) {
        this.a = a;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            // AMCS' context holder
            case 0:
                return new app.rpc.ContextHolder((android.content.Context) p(a));
            // the local intro source
            case 2:
                return new cashier.intro.local.IntroRepository((android.content.Context) p(a));
            case 5:
                return new app.menu.repository.ManageMenuRepositoryImpl((menu.ProductDataSources) p(a));
            default:
                throw new IllegalStateException("ConfigFactory: no binding " + id);
        }
    }

    private static Object p(Object provider) {
        return ((Provider<?>) provider).get();
    }
}
