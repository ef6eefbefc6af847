/*
 * Its single binding, id 1, returns the application context of the application held by the
 * AccountModule in a; any other id throws IllegalStateException.
 */
package appcontext;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class ContextFactory extends switching.GraphSwitch {

    public ContextFactory(Object a, int id) {
        super(a, null, null, null, id);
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
}
