/*
 * Stand-in for the H5 container's plugin base (com.alipay h5container, not on Maven Central): a
 * plugin names its actions in onPrepare and answers events in handleEvent.
 */
package com.alipay.mobile.h5container.api;

public abstract class H5SimplePlugin {
    public void onPrepare(H5EventFilter filter) {
    }

    public boolean handleEvent(H5Event event, H5BridgeContext context) {
        return false;
    }

    /** Lets the plugin answer the event when it named the event's action. */
    public final boolean dispatch(H5Event event, H5BridgeContext context) {
        H5EventFilter filter = new H5EventFilter();
        onPrepare(filter);
        return filter.hasAction(event.getAction()) && handleEvent(event, context);
    }
}
