/*
 * Shows a bottom sheet for typing one amount. setDialogListeners focuses the amount field,
 * attaches the Done handler and toggles the soft keyboard. It also registers a layout observer
 * whose keyboard-hidden event dismisses the sheet, and prefills the field from the
 * "default-amount" argument. onStart sizes and dims the dialog, and attachBehavior expands the
 * sheet at a computed height. newInstance sets both the prefill argument and the onAmountSelected
 * callback that the Done handler invokes.
 */
package cashier.defaultamount.ui

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import app.ui.common.BaseBottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import id.dana.food.cashierapp.payment.richview.PaymentAmountFieldView
import id.dana.kasir.R
import java.text.NumberFormat
import sharing.KeyboardVisibilityObserver
import util.common.AppLocale

class DefaultAmountFragment : BaseBottomSheetDialogFragment() {
    /**
     * Receives the field's amount as text on Done. If it is null, the entry is dropped but the
     * sheet still closes.
     */
    var onAmountSelected: ((String) -> Unit)? = null
    override fun getLayoutResId(): Int {
        return R.layout.view_default_amount
    }

    override fun getSheetContainer(): FrameLayout? {
        return view?.findViewById<FrameLayout>(R.id.bsDefaultAmount)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setDialogListeners() {
        super.setDialogListeners()
        view?.findViewById<PaymentAmountFieldView>(R.id.etAmount)?.getEditText()?.also {
            it.requestFocus()
            it.setOnEditorActionListener(AmountEditorActionListener(this))
        }

        val imm = (activity as Context).getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0)

        view?.findViewById<FrameLayout>(R.id.bsDefaultAmount)?.apply {
            val keyboardVisibilityListener = KeyboardVisibilityListener(this@DefaultAmountFragment)
            val activityRootViewVisibilityHelper = KeyboardVisibilityObserver(this, booleanArrayOf(false), keyboardVisibilityListener)
            viewTreeObserver.addOnGlobalLayoutListener(activityRootViewVisibilityHelper)
        }

        arguments?.apply {
            getString("default-amount")?.let {
                view?.findViewById<PaymentAmountFieldView>(R.id.etAmount)?.getEditText()?.apply {
                    val destString = "Rp"
                    setText(destString.plus(try {
                        NumberFormat.getNumberInstance(AppLocale.indonesianLocale).format(it.toDouble())
                    } catch (e: Exception) {
                        it
                    }))
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        applyDialogHeight(dialog)
        applyWindowDim(dialog)
    }

    override fun attachBehavior() {
        super.attachBehavior()
        // Uses dialog!!, so the dialog must exist by this point; the sheet opens expanded at the
        // computed height.
        val height = computeSheetHeight(dialog!!)
        setupBottomSheet(height, BottomSheetBehavior.STATE_EXPANDED)
    }

    fun showDialog(manager: FragmentManager, tag: String) = show(manager, tag)

    companion object {
        /** The sheet opened on a listed amount: the field starts with [amount], the entry goes to [onAmountSelected]. */
        @JvmStatic
        fun newInstance(amount: String, onAmountSelected: (String) -> Unit) = DefaultAmountFragment().apply {
            // This is the same key that setDialogListeners reads back for the prefill.
            arguments = Bundle().apply { putString("default-amount", amount) }
            this.onAmountSelected = onAmountSelected
        }
    }
}
