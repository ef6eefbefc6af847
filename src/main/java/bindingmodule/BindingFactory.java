package bindingmodule;

import javax.inject.Provider;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class BindingFactory implements Provider {
    private final Object a;
    private final Object b;
    private final int id;

    public BindingFactory(Object a, Object b, int id) {
        this.a = a;
        this.b = b;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            case 0:
                return new featureflag.RaldeLioManager((android.content.Context) p(a), (amcs.AmcsManager) p(b));
            case 1:
                return new version.VersionSourceSelector((split.SplitVersionSource) p(a), (version.impl.AppVersionProvider) p(b));
            case 3:
                return new entity.FeatureSwitchEntityDataFactory((raldelio.RaldeLioEntity) p(a), (raldelio.RaldeLioEntity) p(b));
            default:
                throw new IllegalStateException("BindingFactory: no binding " + id);
        }
    }

    private static Object p(Object provider) {
        return ((Provider<?>) provider).get();
    }
}
