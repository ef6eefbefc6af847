package id.dana.component.formcomponent

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox

/**
 * The DANA form check box, written from its callers (the app dialog's "don't show again" box is
 * checked, cleared and listened to): a plain check box.
 */
class DanaCheckboxButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatCheckBox(context, attrs)
