/*
 * Wraps a labelled Material text input: styled attributes from layout XML are read into private
 * fields, and initViews then pushes them onto the label, the TextInputLayout and its inner edit
 * text. After that, callers drive the field through public methods. These read its text, set or
 * clear errors, swap length filters, and apply one of three differently styled disabled looks. The
 * fields are only a snapshot of the XML values; later setters change the views directly without
 * updating them.
 */
package id.dana.food.danafoodapp.richview

import android.content.Context
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import app.view.base.BaseRichView
import com.google.android.material.textfield.TextInputLayout
import id.dana.kasir.R
import kotlinx.android.synthetic.main.view_edit_text_field.view.*
import app.text.AmountTextWatcher
import colors.ColorResources

class EditTextFieldView @JvmOverloads constructor(context: Context, set: AttributeSet? = null) : BaseRichView(context, set) {

    companion object {
        /**
         * Zero serves twice: as the default style attribute and style resource passed to
         * obtainStyledAttributes, and as the marker for "no max length" checked in initViews.
         */
        const val NO_VALUE = 0
    }

    private var labelText: String? = null
    private var inputType: Int = 0
    private var hint: String? = null
    private var maxLength: Int = 0
    private var minLines: Int = 0
    private var textSize: Int = 0
    private var helperText: String? = null
    private var counterEnabled: Boolean = false

    override fun getLayout(): Int = R.layout.view_edit_text_field

    override fun parseAttributes(attrs: AttributeSet?) {
        // The TypedArray is recycled in finally so it is released even if a read throws; absent
        // attributes fall back to the given defaults, e.g. input type 1 and a label size of 14.
        context.theme.obtainStyledAttributes(attrs, R.styleable.EditTextFieldView, NO_VALUE, NO_VALUE).apply {
            try {
                labelText = getString(11)
                inputType = getInt(5, 1)
                hint = getString(3)
                maxLength = getInt(7, NO_VALUE)
                textSize = getInt(10, 14)
                helperText = getString(8)
                // read but not applied by this view
                getString(2)
                minLines = getInt(4, NO_VALUE)
                counterEnabled = getBoolean(6, false)
                // read but not applied by this view
                getInt(1, ColorResources.getColor(context, R.color.black))
            } finally {
                recycle()
            }
        }
    }

    /**
     * Reads the fields filled by parseAttributes, so it relies on that having run first; a label
     * size of 14 becomes 14 sp on tvLabelField only, and the input keeps its own text size.
     */
    override fun initViews() {
        tvLabelField?.text = labelText

        // Inside these apply blocks the unqualified names resolve to the widget's own properties,
        // so this@EditTextFieldView is needed to read the view's fields.
        tilInput?.apply {
            isCounterEnabled = counterEnabled
            counterMaxLength = maxLength
            helperText = this@EditTextFieldView.helperText
        }

        tietInput?.apply {
            inputType = this@EditTextFieldView.inputType
            hint = this@EditTextFieldView.hint
            setText(editableText)
            minLines = this@EditTextFieldView.minLines
            // When a max length is set, this replaces every filter on the input with a single length filter.
            if (this@EditTextFieldView.maxLength != NO_VALUE) {
                filters = arrayOf(InputFilter.LengthFilter(this@EditTextFieldView.maxLength))
            }
        }

        tvLabelField?.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat())
    }

    fun addTextWatcher(textWatcher: TextWatcher) {
        tietInput?.addTextChangedListener(textWatcher)
    }

    fun clearError() {
        tilInput?.error = null
    }

    fun clearText() {
        tietInput?.setText(null)
    }

    fun disableFocus() {
        tietInput?.apply {
            isFocusable = false
            isFocusableInTouchMode = false
        }
    }

    fun getText(): String {
        // Returns the text as typed, formatting characters included.
        return tietInput?.text.toString()
    }

    fun getValue(): String {
        // Unlike getText, the text is run through AmountTextWatcher's removeNonDigits before it is
        // returned.
        return AmountTextWatcher.AmountUtil.removeNonDigits(tietInput?.text.toString())
    }

    /**
     * Keeps the layout enabled but removes focusability so the field cannot be typed into, then
     * greys the box and text; setDisabledState instead disables the layout itself.
     */
    fun setDisabledStyle() {
        disableFocus()
        tilInput?.setBoxBackgroundColor(
            ColorResources.getColor(context, R.color.grey_20)
        )
        tietInput?.setTextColor(
            ColorResources.getColor(
                context,
                R.color.grey_40
            )
        )
    }

    /**
     * Disables the whole TextInputLayout and gives the edit text a rounded grey drawable
     * background rather than recolouring the box.
     */
    fun setDisabledState() {
        tilInput?.isEnabled = false
        tietInput?.setBackgroundResource(R.drawable.bg_rounded_4_solid_grey_20)
        tietInput?.setTextColor(
            ColorResources.getColor(
                context,
                R.color.grey_40
            )
        )
    }

    /**
     * Registers the listener on both the layout and the edit text so a tap on either part reaches
     * it.
     */
    fun setClickListener(listener: View.OnClickListener) {
        tilInput?.apply {
            isClickable = true
            setOnClickListener(listener)
        }
        tietInput?.apply {
            isClickable = true
            setOnClickListener(listener)
        }
    }

    /**
     * Switches the end icon to custom mode before setting the drawable; icon is a drawable
     * resource id.
     */
    fun setCustomIcon(icon: Int) {
        tilInput?.apply {
            endIconMode = TextInputLayout.END_ICON_CUSTOM
            setEndIconDrawable(icon)
        }
    }

    /**
     * Passing false disables the layout and recolours the edit text grey; passing true only
     * re-enables the layout and leaves any colours set earlier.
     */
    fun setEditTextEnabled(enableView: Boolean) {
        tilInput?.isEnabled = enableView
        if (!enableView) {
            tietInput?.setBackgroundColor(
                ColorResources.getColor(
                    context,
                    R.color.grey_20
                )
            )
            tietInput?.setTextColor(
                ColorResources.getColor(
                    context,
                    R.color.grey_40
                )
            )
        }
    }

    fun setError(message: String) {
        tilInput?.error = message
    }

    /**
     * Overwrites the whole filter array, so any other InputFilter on the input is dropped; the
     * counter max set in initViews is not changed.
     */
    fun setMaxLength(maxLength: Int) {
        tietInput?.filters =
            arrayOf(InputFilter.LengthFilter(maxLength))
    }

    fun setText(text: String) {
        tietInput?.setText(text)
    }
}
