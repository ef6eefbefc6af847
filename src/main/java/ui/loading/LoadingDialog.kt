/*
 * Wraps a dialog that has no title, cannot be cancelled, and shows an inflated LogoProgressView
 * layout. The view is inflated and bound when the object is built, but the Dialog itself is
 * created only on first access. dismiss2 closes the dialog and calls stopLoading only while the
 * host activity is still alive.
 */
package ui.loading

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.Window
import androidx.fragment.app.FragmentActivity
import databinding.DialogDanaLoadingBinding
import id.dana.food.baseui.richview.LogoProgressView
import id.dana.kasir.R

class LoadingDialog(activity: FragmentActivity) {

    val context: Context = activity
    val binding: DialogDanaLoadingBinding

    init {
        val layout = R.layout.dialog_dana_loading
        val root = LayoutInflater.from(context).inflate(layout, null, false)
            ?: throw NullPointerException("rootView")
        // The layout root must be a LogoProgressView, because it serves as both the binding's root
        // and its progress view.
        val rootView = root as LogoProgressView
        binding = DialogDanaLoadingBinding(rootView, rootView)
    }

    /**
     * Built on first access; any read creates it, including the isShowing check in dismiss2.
     */
    val dialog: Dialog by lazy {
        Dialog(context).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(false)
            setContentView(binding.rootView)
            window?.setBackgroundDrawable(null)
        }
    }

    fun dismiss2() {
        // Does nothing unless the context is an Activity that is neither destroyed nor finishing
        // and the dialog is showing.
        if ((context as? Activity)?.run { !isDestroyed && !isFinishing } == true && dialog.isShowing) {
            dialog.dismiss()
            binding.logoProgressView.stopLoading()
        }
    }
}
