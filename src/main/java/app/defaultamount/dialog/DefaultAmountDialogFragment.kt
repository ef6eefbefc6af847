package app.defaultamount.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import id.dana.food.cashierapp.defaultamount.presentation.DefaultAmountActivity

/** Called with the amount the cashier entered. */
fun interface AmountSubmitListener {
    fun onSubmit(amount: String)
}

/**
 * Puts the entered amount in place of the one at [index] on the default-amount screen, then saves
 * the list in its shown order.
 */
class DefaultAmountSubmitCallback(
    private val activity: DefaultAmountActivity,
    private val index: Int,
) : AmountSubmitListener {
    override fun onSubmit(amount: String) {
        val adapter = activity.defaultAmountAdapter
        val items = adapter.items ?: return
        if (index in items.indices) {
            items[index] = amount
            adapter.notifyItemChanged(index)
            activity.saveDefaultAmountOrder()
        }
    }
}

/** Edits one default amount: a number field filled with the current amount; saving hands it on. */
class DefaultAmountDialogFragment : DialogFragment() {
    private var listener: AmountSubmitListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val input = EditText(requireContext()).apply {
            inputType = InputType.TYPE_CLASS_NUMBER
            setText(arguments?.getString(ARG_AMOUNT).orEmpty())
            setSelection(text.length)
        }
        return AlertDialog.Builder(requireContext())
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val amount = input.text.toString().trim()
                // An empty field leaves the amount as it was.
                if (amount.isNotEmpty()) listener?.onSubmit(amount)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    fun showDialog(manager: FragmentManager, tag: String) {
        show(manager, tag)
    }

    companion object {
        private const val ARG_AMOUNT = "arg-amount"

        @JvmStatic
        fun newInstance(amount: String, listener: AmountSubmitListener): DefaultAmountDialogFragment =
            DefaultAmountDialogFragment().apply {
                arguments = Bundle().apply { putString(ARG_AMOUNT, amount) }
                this.listener = listener
            }
    }
}
