/*
 * Reacts to payment keyboard checks from the UI in one of three ways: hiding or showing the
 * service's keyboard layout, restarting the service's input binding, or opening the system input
 * method picker.
 */
package app.cashier.keyboard

import android.content.Context
import android.view.inputmethod.InputMethodManager
import app.ui.listeners.PaymentKeyboardListener
import id.dana.food.cashierapp.keyboard.DanaInputMethodService
import viewutil.ViewUtils

class ServiceKeyboardCallbacks(private val service: DanaInputMethodService) :
    PaymentKeyboardListener {
    override fun onCheckEmptyShop() {
        service.disableEditTextFocus()
        service.keyboardLayout?.let { ViewUtils.hide(it) }
        // restart input so the keyboard is bound to the current editor again
        service.onStartInput(service.currentInputEditorInfo, true)
        service.onStartInputView(service.currentInputEditorInfo, true)
    }

    override fun onCheckPaymentKeyboard() {
        service.keyboardLayout?.let { ViewUtils.show(it) }
    }

    /**
     * Lets the user choose another keyboard through the platform picker, using the
     * InputMethodManager obtained from the service.
     */
    override fun onCheckPaymentFeatures() {
        (service.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showInputMethodPicker()
    }

}
