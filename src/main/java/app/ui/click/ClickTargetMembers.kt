/*
 * Each function forwards to one member of its receiver and adds no logic, so the behaviour and any
 * checks stay in the keyboard view and the rejection fragment.
 */
package app.ui.click

import id.dana.food.cashierapp.keyboard.richview.danakeyboardaction.DanaKeyboardActionView
import order.rejection.OrderRejectionFragment

// Members ViewClickListener calls on its targets, under the names those classes hold them.

/** Returns the keyboard to its payment form, as its back controls do. */
fun DanaKeyboardActionView.resetKeyboard() {
    showPaymentForm()
}

/** The rejection sheet's confirm action: sends the selected reason (nothing while none is picked). */
fun OrderRejectionFragment.g() {
    confirmRejection()
}
