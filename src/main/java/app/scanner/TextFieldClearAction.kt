/*
 * Each invoke calls TextFieldView's static togglePasswordVisibility with the field given at
 * construction.
 */
package app.scanner

import id.dana.food.baseui.richview.TextFieldView

/**
 * A text field's end-icon press: shows or masks a password field, or clears another field's
 * warning.
 */
class TextFieldClearAction(private val view: TextFieldView) : () -> Unit {
    override fun invoke() {
        TextFieldView.togglePasswordVisibility(view)
    }
}
