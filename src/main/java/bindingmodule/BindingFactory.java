/*
 * Id 0 builds the RaldeLio manager from a context and the AMCS manager, id 1 the version source
 * selector over the Split version source and the app version provider, id 3 the feature switch
 * entity factory from two RaldeLio entities. Other ids, 2 among them, throw.
 */
package bindingmodule;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class BindingFactory extends switching.GraphSwitch {

    public BindingFactory(Object a, Object b, int id) {
        super(a, b, null, null, id);
    }

    @Override
    public Object get() {
        switch (id) {
            case 0:
                return new featureflag.RaldeLioManager((android.content.Context) p(a), (amcs.AmcsManager) p(b));
            case 1:
                return new version.VersionSourceSelector((split.SplitVersionSource) p(a), (version.impl.AppVersionProvider) p(b));
            case 3:
                return new entity.FeatureSwitchEntityDataFactoryImpl((raldelio.RaldeLioEntity) p(a), (raldelio.RaldeLioEntity) p(b));
            default:
                throw new IllegalStateException("BindingFactory: no binding " + id);
        }
    }
}
