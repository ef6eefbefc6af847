/*
 * Long-press handler for the PIN field that puts the cursor after the last character.
 */
package app.scanner;

import android.view.View;

import id.dana.food.baseui.richview.PinEntryEditText;

public final class PinLongClickListener implements View.OnLongClickListener {
    public final PinEntryEditText editText;

    public PinLongClickListener(PinEntryEditText pinEntryEditText) {
        this.editText = pinEntryEditText;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        PinEntryEditText pinEntryEditText = this.editText;
        int defaultMode = PinEntryEditText.DEFAULT_MODE;
        pinEntryEditText.setSelection(pinEntryEditText.getText().length());
        // Returning true consumes the long press, so the view's default long-click handling does
        // not run.
        return true;
    }
}
