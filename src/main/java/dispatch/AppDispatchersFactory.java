/*
 * A raw Provider whose every get() builds a new CurrentActivityTracker. Only the factory itself is
 * shared, through InstanceHolder, so separate get() calls yield separate trackers.
 */
package dispatch;

import javax.inject.Provider;
import app.ui.common.CurrentActivityTracker;

/**
 * The tracker of the activity in front, registered for the activity lifecycle callbacks.
 */
public final class AppDispatchersFactory implements Provider {

    @Override
    public Object get() {
        return new CurrentActivityTracker();
    }

    public static final class InstanceHolder {
        public static final AppDispatchersFactory INSTANCE = new AppDispatchersFactory();
    }
}
