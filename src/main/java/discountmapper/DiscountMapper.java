/*
 * A raw Provider that builds a fresh AppVersionProvider on each get(). The nested holder keeps one
 * shared factory.
 */
package discountmapper;

import javax.inject.Provider;
import version.impl.AppVersionProvider;

/**
 * The local (built-in) app version, the fallback of the split version source.
 */
public final class DiscountMapper implements Provider {

    @Override
    public Object get() {
        return new AppVersionProvider();
    }

    public static final class InstanceHolder {
        /**
         * Created when InstanceHolder is first touched, since the JVM initialises a nested class
         * lazily.
         */
        public static final DiscountMapper INSTANCE = new DiscountMapper();
    }
}
