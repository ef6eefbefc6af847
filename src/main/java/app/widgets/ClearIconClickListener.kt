/*
 * Clears the text field inside the given TextInputLayout. It then removes the end icon and its
 * click handler from the EditTextFieldView's tilInput layout, so the icon stays gone until set
 * again.
 */
package app.widgets

import android.view.View
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import id.dana.food.danafoodapp.richview.EditTextFieldView
import id.dana.kasir.R

class ClearIconClickListener(private val inputEditText: TextInputLayout,private val inputView: EditTextFieldView):
    View.OnClickListener {

    override fun onClick(v: View?) {
        inputEditText.findViewById<TextInputEditText>(R.id.tietInput)?.setText("")
        inputView.findViewById<TextInputLayout>(R.id.tilInput)?.run {
            endIconMode = TextInputLayout.END_ICON_NONE
            setEndIconOnClickListener(null)
        }
    }
}
