/*
 * Holds the loading dialog's views. Nothing is inflated here: the caller passes both views in.
 */
package databinding

import android.view.View
import androidx.viewbinding.ViewBinding
import id.dana.food.baseui.richview.LogoProgressView

/**
 * The view binding of dialog_dana_loading, whose root is the logo progress view itself.
 */
class DialogDanaLoadingBinding(
    val rootView: LogoProgressView,
    val logoProgressView: LogoProgressView
) : ViewBinding {
    /**
     * ViewBinding requires getRoot() to return a plain View, so rootView is handed back under that
     * type.
     */
    override fun getRoot(): View = rootView
}
