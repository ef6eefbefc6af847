/*
 * Wraps a labelled text input whose label, input type, hint, length limit, label style and height
 * are read from XML attributes and applied once in initContent. Password fields get an eye icon at
 * the end, and the static togglePasswordVisibility swaps the masking and the icon; for other
 * fields the same call clears the warning. setError sets the input's error together with a
 * separate warning text and icon.
 */
package id.dana.food.baseui.richview

import android.text.InputFilter
import android.text.InputType
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.scanner.TextFieldClearAction
import app.ui.common.BaseRichView
import id.dana.food.baseui.richview.textInput.TextInputView
import id.dana.food.cashierapp.changePassword.presentation.ChangePasswordActivity
import id.dana.kasir.R
import colors.ColorResources
import android.content.Context

class TextFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseRichView(context, attrs, 0) {

    override val layout: Int
        get() = R.layout.view_text_field

    private var label: String? = null
    private var inputType: Int = 0
    private var hintText: String? = null
    private var maxLength: Int = 0
    private var textSize: Int = 0
    private var textColor: Int = 0
    private var fixedHeightMode: Int = 0

    fun getEditText(): TextInputView {
        return findViewById<TextInputView>(R.id.etInput)
    }

    fun getText(): String {
        return "${findViewById<TextInputView>(R.id.etInput)?.text}"
    }
    override fun readAttributes(attrs: AttributeSet?) {
        context.theme.obtainStyledAttributes(attrs, R.styleable.TextFieldView, 0, 0).apply {
            try {

                label = getString(5)
                // Defaults apply when an attribute is absent: plain text, 100 characters, a label
                // size of 16, a black label color and fixedHeightMode 0.
                inputType = getInt(2, InputType.TYPE_CLASS_TEXT)
                hintText = getString(1)
                maxLength = getInt(3, 100)
                textSize = getInt(4,16)
                textColor = getInt(0, ColorResources.getColor(context, R.color.black))
                fixedHeightMode = getInt(6,0)
            } finally {
                recycle()
            }
        }
    }

    override fun initContent() {

        findViewById<TextView>(R.id.tvLabel)?.text = label
        findViewById<TextInputView>(R.id.etInput)?.setOnPressEndIconListener(TextFieldClearAction(this))
        findViewById<TextInputView>(R.id.etInput)?.inputType = inputType
        findViewById<TextInputView>(R.id.etInput)?.hint = hintText
        // Replaces any filters set in the layout with a single length limit.
        findViewById<TextInputView>(R.id.etInput)?.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        if (fixedHeightMode==1){
            // Mode 1 fixes the input height at 200 pixels, since layout params are in pixels. Any
            // other value keeps the layout height.
            findViewById<TextInputView>(R.id.etInput)?.layoutParams?.apply { height=200 }
        }
        // Unit 2 is COMPLEX_UNIT_SP, so textSize is treated as scaled sp.
        findViewById<TextView>(R.id.tvLabel)?.setTextSize(2, textSize.toFloat())
        findViewById<TextView>(R.id.tvLabel)?.setTextColor(textColor)

        // Only the exact value 129 (TYPE_CLASS_TEXT 1 or TYPE_TEXT_VARIATION_PASSWORD 128) counts
        // as a password. Adding any flag, such as TYPE_TEXT_FLAG_NO_SUGGESTIONS, gives another
        // number and no eye icon. The masked icon matches the masked starting state.
        if (inputType==(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD))
            setEndIcon(R.drawable.ic_eye_password_invisible)
    }

    fun addTextWatcher(textWatcher: ChangePasswordActivity.PasswordWatcher) {
        findViewById<TextInputView>(R.id.etInput)?.addTextChangedListener(textWatcher)
    }

    fun setError(message:String){

        findViewById<TextInputView>(R.id.etInput)?.error = message
        findViewById<TextView>(R.id.tvWarning)?.text = message
        // An empty message still writes empty text to both the input error and the warning text;
        // only the icon is hidden.
        findViewById<ImageView>(R.id.ivWarning)?.visibility =  if (message.isNotEmpty()) View.VISIBLE else View.GONE
    }

    private fun setEndIcon(endIconDrawable:Int){
        findViewById<TextInputView>(R.id.etInput)?.setCompoundDrawablesWithIntrinsicBounds(0,0,endIconDrawable,0)
    }

    companion object {
        @JvmStatic
        fun togglePasswordVisibility(view: TextFieldView) {
            // Because it lives in the companion, this static call can read the private inputType
            // and call setEndIcon. The password check is the same exact match used in initContent.
            if (view.inputType == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                // Masking is detected by identity with the shared PasswordTransformationMethod
                // instance. Any other method, including none, is treated as visible, so the next
                // call masks the text.
                if (view.findViewById<TextInputView>(R.id.etInput)?.transformationMethod == PasswordTransformationMethod.getInstance()) {
                    view.setEndIcon(R.drawable.ic_eye_password_visible)
                    view.findViewById<TextInputView>(R.id.etInput)?.transformationMethod = HideReturnsTransformationMethod.getInstance()
                } else {
                    view.setEndIcon(R.drawable.ic_eye_password_invisible)
                    view.findViewById<TextInputView>(R.id.etInput)?.transformationMethod = PasswordTransformationMethod.getInstance()
                }
            } else {
                view.findViewById<TextView>(R.id.tvWarning)?.text = ""
                view.findViewById<ImageView>(R.id.ivWarning)?.visibility = View.GONE
            }
        }
    }
}
