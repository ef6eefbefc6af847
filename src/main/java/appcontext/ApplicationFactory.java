/*
 * Id 1 makes a new SdkConfig on every get(); id 2 returns the application field of a, which must
 * then be an AccountModule or the cast fails.
 */
package appcontext;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class ApplicationFactory extends switching.GraphSwitch {

    public ApplicationFactory(Object a, int id) {
        super(a, null, null, null, id);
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
}
