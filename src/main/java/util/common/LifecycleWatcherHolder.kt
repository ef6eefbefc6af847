/*
 * Decides once, on first use of the object, which lifecycle watcher the process uses. It uses
 * ProcessOwnerLifecycleWatcher when the androidx process lifecycle initializer class can be
 * loaded, and b_2 otherwise.
 */
package util.common

import com.alipay.iap.android.common.syncintegration.lifecycle.ProcessOwnerLifecycleWatcher
import com.alipay.iap.android.common.syncintegration.lifecycle.a_2
import com.alipay.iap.android.common.syncintegration.lifecycle.b_2

internal object LifecycleWatcherHolder {
    private const val LIFE_CTRL = "androidx.lifecycle.ProcessLifecycleOwnerInitializer"
    val lifecycleWatcher: a_2

    init {
        var existLifeCtrl: Boolean
        try {
            // Only probes whether the class is on the classpath. ClassNotFoundException selects
            // b_2.
            Class.forName(LIFE_CTRL)
            existLifeCtrl = true
        } catch (e: ClassNotFoundException) {
            e.message
            existLifeCtrl = false
        }
        lifecycleWatcher = if (existLifeCtrl) ProcessOwnerLifecycleWatcher() else b_2()
    }
}
