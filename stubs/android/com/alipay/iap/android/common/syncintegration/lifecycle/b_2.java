/* Stand-in for the Alipay+ IAP common sync integration SDK (not served): the lifecycle watcher used
   without androidx's process lifecycle, on the activity counting tracker (applifecycle.AppLifecycle). */
package com.alipay.iap.android.common.syncintegration.lifecycle;

import applifecycle.AppLifecycle;

public class b_2 implements a_2 {
    @Override public void register(final a_3 listener) {
        AppLifecycle.tracker.a.add(new AppLifecycle.Listener() {
            @Override public void onForeground() { listener.a(); }

            @Override public void onBackground() { listener.b(); }
        });
    }
}
