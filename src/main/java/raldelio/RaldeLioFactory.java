/*
 * Builds one of two managers according to its fixed id, casting the two constructor objects to the
 * types that binding needs.
 */
package raldelio;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class RaldeLioFactory extends switching.GraphSwitch {

    public RaldeLioFactory(Object a, Object b, int id) {
        super(a, b, null, null, id);
    }

    @Override
    public Object get() {
        // Only ids 0 and 2 are handled. The casts run here, so a mismatched argument fails only
        // when that binding is requested.
        switch (id) {
            case 0:
                return new amcs.AmcsManager((app.rpc.ContextHolder) p(a), (android.content.Context) p(b));
            // the AMCS side of the experiments
            case 2:
                return new featureflag.RaldeLioManager((android.content.Context) p(a), (amcs.AmcsManager) p(b));
            default:
                throw new IllegalStateException("RaldeLioFactory: no binding " + id);
        }
    }
}
