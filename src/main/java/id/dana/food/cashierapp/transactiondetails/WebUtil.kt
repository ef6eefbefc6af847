/*
 * Opens a URL in the web-app container by packing it, the caller's source and the balance flag
 * into a Bundle.
 */
package id.dana.food.cashierapp.transactiondetails

import android.content.Context
import android.os.Bundle
import com.alipay.iap.android.webapp.sdk.kit.AppContainerKit

/**
 * Opens help pages in the web-app container, as the order detail's help button does.
 */
object WebUtil {

    /**
     * Opens url in the container, with the calling screen as "source" and whether it was reached
     * from the balance as "isFromBalance". With no url nothing opens.
     */
    @JvmStatic
    fun openPaymentIdPage(context: Context, url: String?, source: String, isFromBalance: Boolean) {
        // Both null and an empty string return here, before the container is touched.
        if (url.isNullOrEmpty()) return
        // The container receives this Bundle and null as its third argument.
        AppContainerKit.getInstance().startContainerActivity(context, Bundle().apply {
            putString("url", url)
            putString("source", source)
            putBoolean("isFromBalance", isFromBalance)
        }, null)
    }
}
