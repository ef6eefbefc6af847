/*
 * Inflates the PIN update layout through inflate() and keeps its root together with the PIN input
 * view found under it.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import id.dana.food.cashierapp.pin.richView.InputPinView
import id.dana.kasir.R

/**
 * The view binding of pin_update: the screen's root and its current-PIN field.
 */
class PinUpdateBinding(
    val rootView: LinearLayout,
    val inputView: InputPinView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PinUpdateBinding {
            // No parent is given, so the root comes back unattached and the caller must add it. A
            // root that is not a LinearLayout fails the cast.
            val root = inflater.inflate(R.layout.pin_update, null, false) as LinearLayout
            return PinUpdateBinding(root, root.findViewById(R.id.inputView))
        }
    }
}
