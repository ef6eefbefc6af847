package experimentmodule;

import javax.inject.Provider;

/**
 * Builds the experiments' feature switches from their AMCS, split and local sides.
 */
public final class ExperimentFactory implements Provider {
    private final Object a;
    private final Object b;
    private final Object c;
    private final Object d;
    private final int id;

    public ExperimentFactory(Object a, Object b, Object c, Object d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.id = 0;
    }

    @Override
    public Object get() {
        switch (id) {
            case 0:
                return new app.cashier.raldelio.CashierRaldeLioProvider((featureflag.RaldeLioManager) p(b), (featureflag.SplitFeatureGateway) p(d), (featureflags.FeatureFlagSource) p(c));
            default:
                throw new IllegalStateException("ExperimentFactory: no binding " + id);
        }
    }

    private static Object p(Object provider) {
        return ((Provider<?>) provider).get();
    }
}
