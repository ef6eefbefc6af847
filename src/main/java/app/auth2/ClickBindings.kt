/*
 * Extension members that give the click dispatcher short or other names for members of the account
 * sheet, config provider, Rx Single and printer. One helper pushes recommendation amounts into a
 * payment form that is already open.
 */
package app.auth2

import com.usdk.apiservice.aidl.printer.UPrinter
import device2.ConfigProvider
import id.dana.food.cashierapp.payment.presentation.PaymentFragment
import io.reactivex.Single
import id.dana.kasir.R

/**
 * Members the click dispatcher calls on its targets.
 */

/** Closes the bound account sheet. */
internal fun BindedAccountBottomSheet.g() = dismissSheet()

/** Whether this device is an Ingenico terminal (the device check the config provider gives). */
internal fun ConfigProvider.provide(): Single<Boolean> = isIngenicoDevice()

/** Waits for and returns the single value, throwing its error. */
internal fun <T : Any> Single<T>.d(): T = blockingGet()

/** Sets the print darkness level. */
internal fun UPrinter.setLevel(level: Int) = setGray(level)

/** Feeds [lines] blank lines. */
internal fun UPrinter.feedLines(lines: Int) = feedLine(lines)

/**
 * Shows the default (recommendation) amounts just received in the payment form, when the form is
 * open; a form opened later takes them from [PaymentFragment.recommendationAmounts].
 */
internal fun PaymentFragment.setupDefaultAmounts() {
    // Returns without effect while no amounts have arrived.
    val amounts = recommendationAmounts ?: return
    // Stops when the fragment is detached (no activity), no fragment holds that tag, or the tagged
    // fragment is not a PaymentFormDialog.
    val form = activity?.supportFragmentManager
        ?.findFragmentByTag("PaymentFormDialogFragment") as? payment.form.PaymentFormDialog ?: return
    // Each step can be null, so a missing list view or an adapter of another type skips the update
    // without error.
    val list = form.findViewCachedOrCache(R.id.rvRecommendationAmount)
        as? androidx.recyclerview.widget.RecyclerView
    (list?.adapter as? app.amount.AmountAdapter)?.setItems(amounts)
}
