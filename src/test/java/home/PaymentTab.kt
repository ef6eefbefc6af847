/*
 * Shared steps for the home tests: open the home page on its payment tab, wait for a sheet by tag,
 * and open the amount form with an amount typed in. paymentTab comes first, because shownSheet and
 * amountForm work on the activity and fragment it returns.
 */
package home

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.DialogFragment
import id.dana.food.cashierapp.homepage.HomePageActivity
import id.dana.food.cashierapp.payment.presentation.PaymentFragment
import id.dana.food.cashierapp.payment.richview.PaymentAmountFieldView
import id.dana.kasir.R
import org.robolectric.Robolectric
import server.AppServer

/** The home page opened on its payment tab (as the widget opens it) after [signIn], its shop loaded. */
fun paymentTab(signIn: () -> Unit = { AppServer.signIn() }): Pair<HomePageActivity, PaymentFragment> {
    // The default signs in the standard cashier; a test passes its own lambda to sign in another
    // account.
    signIn()
    val intent = Intent(AppServer.app(), HomePageActivity::class.java).putExtra("OPEN_PAYMENT_TAB_INTENT", true)
    val home = Robolectric.buildActivity(HomePageActivity::class.java, intent).setup().get()
    // The payment tab is the tab adapter's fragment at index 1.
    val tab = home.tabAdapter.fragments[1] as PaymentFragment
    // Callers read shopDetailModel straight away, so the function returns only once the tab is
    // added and the shop has loaded.
    AppServer.await { tab.isAdded && tab.shopDetailModel != null }
    return home to tab
}

/** The sheet or dialog fragment the home page shows under [tag], waited for. */
fun shownSheet(home: HomePageActivity, tag: String): DialogFragment {
    AppServer.await { home.supportFragmentManager.findFragmentByTag(tag) != null }
    // The cast fails if the tag names a fragment that is not a DialogFragment.
    return home.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
}

/** Turns on the QR with an amount, opens the amount form and types [amount] in it. */
fun amountForm(home: HomePageActivity, tab: PaymentFragment, amount: String): DialogFragment {
    // performClick toggles the switch, so this assumes it is off; a second call in the same test
    // turns it back off.
    tab.requireView().findViewById<SwitchCompat>(R.id.switchDynamicQr).performClick()
    tab.requireView().findViewById<PaymentAmountFieldView>(R.id.dynamicQrForm).getEditText()!!.performClick()
    val form = shownSheet(home, "PaymentFormDialogFragment")
    // The form's views exist only once its dialog is created, so the field is waited for.
    AppServer.await { form.dialog?.findViewById<View>(R.id.paymentAmountField) != null }
    // The amount is only typed, not submitted; callers press the button they need.
    form.dialog!!.findViewById<PaymentAmountFieldView>(R.id.paymentAmountField).getEditText()!!.setText(amount)
    return form
}
