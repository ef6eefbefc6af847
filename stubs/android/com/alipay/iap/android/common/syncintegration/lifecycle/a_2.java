/* Stand-in for the app lifecycle watcher of the Alipay+ IAP common sync integration SDK (not served):
   written from util/common's calls. A watcher tells its listeners when the app comes to the
   foreground (a()) and goes to the background (b()). */
package com.alipay.iap.android.common.syncintegration.lifecycle;

public interface a_2 {
    /** Told of foreground (a) and background (b) changes. */
    interface a_3 {
        void a();

        void b();
    }

    void register(a_3 listener);
}
