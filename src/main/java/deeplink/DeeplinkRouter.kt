/*
 * Chooses a destination screen from the URI's last path segment and, for some paths, from its page
 * query parameter. It returns a ready Intent for the caller to start, and never returns null.
 */
package deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import id.dana.food.baseutil.DeeplinkEnum
import id.dana.food.cashierapp.homepage.HomePageActivity
import id.dana.food.cashierapp.transactiondetails.TransactionDetailActivity
import id.dana.food.danafoodapp.home.HomePageDanaFoodActivity

/**
 * Resolves a deep link [Uri] into the appropriate destination [Intent].
 *
 * Any unrecognised URI falls back to [HomePageActivity].
 */
object DeeplinkRouter {

    /**
     * Lets Java callers invoke this as a plain static method on DeeplinkRouter, without going
     * through the object instance.
     */
    @JvmStatic
    fun resolveDeeplinkIntent(
        context: Context,
        uri: Uri?,
        source: String,
    ): Intent {
        if (uri != null) {
            // Each branch yields an Intent when it can route the link, or null to hand the link to
            // the default below.
            val intentRouter = when (uri.lastPathSegment) {
                DeeplinkEnum.GROSIR_PATH() -> {
                    // A missing page parameter is treated as an empty string instead of null. Both
                    // order pages open the same food home screen, and any other page value yields
                    // null.
                    when (uri.getQueryParameter(DeeplinkEnum.PAGE()) ?: "") {
                        DeeplinkEnum.PAGE_ORDER() -> Intent(context, HomePageDanaFoodActivity::class.java)
                        DeeplinkEnum.PAGE_ORDER_DETAIL() -> Intent(context, HomePageDanaFoodActivity::class.java)
                        else -> null
                    }
                }

                DeeplinkEnum.MERCHANT_PATH() -> {
                    val page = uri.getQueryParameter(DeeplinkEnum.PAGE()) ?: ""
                    // Missing parameters become empty strings, so the detail screen can receive an
                    // empty MERCHANT_TRANS_ID.
                    val transId = uri.getQueryParameter(DeeplinkEnum.QUERY_MERCHANT_TRANS_ID()) ?: ""
                    if (page == DeeplinkEnum.PAGE_TRANS_DETAIL()) {
                        Intent(context, TransactionDetailActivity::class.java).apply {
                            putExtra("MERCHANT_TRANS_ID", transId)
                            // The caller's source string travels as an extra alongside the
                            // transaction id.
                            putExtra("TRANSACTION_DETAIL_SOURCE", source)
                        }
                    } else {
                        // A merchant link whose page is not the transaction detail resolves here
                        // directly to the cashier home screen.
                        Intent(context, HomePageActivity::class.java)
                    }
                }

                else -> null
            }
            if (intentRouter != null) return intentRouter
        }
        // Reached when the uri is null or when no branch produced an Intent.
        return Intent(context, HomePageActivity::class.java)
    }
}
