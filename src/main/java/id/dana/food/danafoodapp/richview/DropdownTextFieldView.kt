package id.dana.food.danafoodapp.richview

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue.COMPLEX_UNIT_SP
import android.widget.AdapterView
import app.view.base.BaseRichView
import id.dana.kasir.R
import kotlinx.android.synthetic.main.view_dropdown_text_field.view.*
import colors.ColorResources

/**
 * The view of dropdown of textfield
 */
class DropdownTextFieldView @JvmOverloads constructor (context: Context, attrs: AttributeSet? = null,
                                                       defStyleAttr: Int = DEFAULT_VALUE
) : BaseRichView(context, attrs, defStyleAttr) {

    override fun getLayout() = R.layout.view_dropdown_text_field
    /**
     * Dropdown Text Field Title
     */
    var labelText: String? = null

    /**
     * Hint for Dropdown Text Field
     */
    var hintText: String? = null

    /**
     * Text Size for Dropdown Text Field
     */
    var textSize: Int = 0

    /**
     * Text for Dropdown Text Field
     */
    var dropdownText: String? = null

    /**
     * Text Color for Dropdown Text Field
     */
    var textColor: Int = 0

    override fun parseAttributes(attrs: AttributeSet?) {
        // The attribute indices must match the order of R.styleable.DropdownTextFieldView.
        with(context.theme.obtainStyledAttributes(attrs, R.styleable.DropdownTextFieldView, 0, 0)) {
            try {
                labelText = getString(4)
                hintText = getString(2)
                // With no value set, the text size defaults to 14, used as sp in bindViews.
                textSize = getInt(3, 14)
                dropdownText = getString(1)
                textColor = getInt(0, ColorResources.getColor(context, R.color.black))
            } finally {
                // recycle runs in finally, so the TypedArray is released even if reading an
                // attribute throws.
                recycle()
            }
        }
    }

    override fun initViews() {
        tvLabelDropdown?.text = labelText
        acDropdown?.hint = hintText
        acDropdown?.setText(dropdownText)
        // The size and color apply only to the label, not to the dropdown text.
        tvLabelDropdown?.setTextSize(COMPLEX_UNIT_SP, textSize.toFloat())
        tvLabelDropdown?.setTextColor(textColor)
    }

    /**
     * Getting text of dropdown text field
     * @return dropdown text field
     */
    fun getText(): String {
        // If acDropdown is null this returns the string "null", not an empty string.
        return acDropdown?.text.toString()
    }

    /**
     * Shows [text] as the chosen value.
     */
    fun setText(text: String) {
        acDropdown?.setText(text)
    }

    /**
     * Enable or disable the dropdown text field
     */
    fun setDropdownEnabled(enableView: Boolean) {
        tilInputDropdown?.isEnabled = enableView

        // Disabling greys out the field, but enabling again does not restore the original colors.
        if(!enableView) {
            acDropdown?.setBackgroundColor(ColorResources.getColor(context, R.color.grey_20))
            acDropdown?.setTextColor(ColorResources.getColor(context, R.color.grey_40))
        }
    }

    /**
     * Setting the error of drop down text field
     * @param message error message to show
     */
    fun setError(message: String) {
        tilInputDropdown?.error = message
    }

    /**
     * Setting the on click listener on item
     * @Param listener on click listener of item
     */
    fun setOnItemClickListener(listener: AdapterView.OnItemClickListener) {
        acDropdown?.onItemClickListener = listener
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
