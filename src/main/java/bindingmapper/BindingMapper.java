/*
 * Every get() makes a new FeatureFlagSource; InstanceHolder shares one provider, created when that
 * nested class is first loaded.
 */
package bindingmapper;

import javax.inject.Provider;
import featureflags.FeatureFlagSource;

/**
 * The local (built-in) side of the cashier feature switches.
 */
public final class BindingMapper implements Provider {

    @Override
    public Object get() {
        return new FeatureFlagSource();
    }

    public static final class InstanceHolder {
        public static final BindingMapper INSTANCE = new BindingMapper();
    }
}
