package id.dana.component.formcomponent

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton

/**
 * The DANA form radio button, written from its callers (the report filter sheets check one by
 * id inside a RadioGroup): a plain radio button.
 */
class DanaRadioButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatRadioButton(context, attrs)
