/*
 * Inflates the PIN setup layout and gathers its views, so screen code can reach them without its
 * own lookups. inflate() is the only factory; the constructor just stores what it is given.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import id.dana.food.baseui.richview.PinEntryEditText
import id.dana.kasir.R

/**
 * The view binding of pin_setup: the screen's root, its title, the new-PIN field, its show/hide
 * toggle and the rule warning.
 */
class PinSetupBinding(
    val rootView: LinearLayout,
    val tvTitle: TextView,
    val pinEntryEditText: PinEntryEditText,
    val btnPinToggle: ImageView,
    val tvWarning: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PinSetupBinding {
            // The layout is inflated with no parent and attachToRoot false, so the caller attaches
            // the root itself. The cast throws ClassCastException if the layout's root is not a
            // LinearLayout.
            val root = inflater.inflate(R.layout.pin_setup, null, false) as LinearLayout
            // Each view is looked up under the new root. Note that the title is found by the id
            // tvPinTitle, not tvTitle.
            return PinSetupBinding(
                root,
                root.findViewById(R.id.tvPinTitle),
                root.findViewById(R.id.pinEntryEditText),
                root.findViewById(R.id.btnPinToggle),
                root.findViewById(R.id.tvWarning)
            )
        }
    }
}
