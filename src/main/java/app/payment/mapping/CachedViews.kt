/*
 * Two overloads under one name, so the same handler call finds a cached view on an activity or on
 * the payment dialog.
 */
package app.payment.mapping

import android.view.View
import app.ui.common.ViewCachingActivity
import payment.form.PaymentFormDialog

/** The merged handlers look views up through findCachedView on the screens they update. */
internal fun ViewCachingActivity.findCachedView(resId: Int): View? = getCachedView(resId)

internal fun PaymentFormDialog.findCachedView(resId: Int): View? = findViewCachedOrCache(resId)
