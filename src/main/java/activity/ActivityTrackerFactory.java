/*
 * A stateless provider that makes a new transaction-detail navigator on every get().
 */
package activity;

import javax.inject.Provider;
import navigation.TransactionDetailNavigator;

/**
 * The transaction-detail navigator, one per application graph.
 */
public final class ActivityTrackerFactory implements Provider {

    @Override
    public Object get() {
        return new TransactionDetailNavigator();
    }

    /**
     * The shared provider instance; the holder class is loaded, and INSTANCE created, on first
     * access.
     */
    public static final class InstanceHolder {
        public static final ActivityTrackerFactory INSTANCE = new ActivityTrackerFactory();
    }
}
