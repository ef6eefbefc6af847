/*
 * Progress dialog with no frame and a transparent style that the user cannot dismiss. It starts
 * the logo loading animation as soon as its view exists and shows title in tvTitle when one is
 * given. The style is set in onCreate, before the dialog and view are built, and onCreateDialog
 * removes the title bar.
 */
package app.ui.common

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import id.dana.food.baseui.richview.LogoProgressView
import id.dana.kasir.R
import viewutil.ViewUtils

class ProgressDialogFragment(
    val title: String? = null
) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // With cancelling turned off, the back key and taps outside do not close the dialog,
            // so only the code that shows it can dismiss it.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.TransparentDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.view_progress_dialog, container, false)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<LogoProgressView>(R.id.logoProgressView)?.startLoading()
        // With no title, tvTitle keeps the visibility the layout gives it.
        title?.let {
            requireView().findViewById<TextView>(R.id.tvTitle)?.apply {
                text = title
                ViewUtils.show(this)
            }
        }
    }
}
