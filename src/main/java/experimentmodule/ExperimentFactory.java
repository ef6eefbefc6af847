/*
 * The constructor fixes id at 0 and fills all four dependency slots, so get() builds a new
 * CashierRaldeLioProvider.
 */
package experimentmodule;

/**
 * Builds the experiments' feature switches from their AMCS, split and local sides.
 */
public final class ExperimentFactory extends switching.GraphSwitch {

    public ExperimentFactory(Object a, Object b, Object c, Object d) {
        super(a, b, c, d, 0);
    }

    @Override
    public Object get() {
        switch (id) {
            case 0:
                // The arguments are not in slot order: b comes first, then d, then c, and a is not
                // read.
                return new app.cashier.raldelio.CashierRaldeLioProvider((featureflag.RaldeLioManager) p(b), (featureflag.SplitFeatureGateway) p(d), (featureflags.FeatureFlagSource) p(c));
            default:
                throw new IllegalStateException("ExperimentFactory: no binding " + id);
        }
    }
}
