/*
 * Animation listener that sets the PIN field's character text size from each Float animated value
 * and then redraws.
 */
package app.scanner;

import android.animation.ValueAnimator;

import id.dana.food.baseui.richview.PinEntryEditText;

public final class PinTextSizeUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final PinEntryEditText editText;

    public PinTextSizeUpdater(PinEntryEditText pinEntryEditText) {
        this.editText = pinEntryEditText;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        PinEntryEditText pinEntryEditText = this.editText;
        // The cast needs a float animator such as ValueAnimator.ofFloat, and the size is in
        // pixels, as Paint.setTextSize uses.
        pinEntryEditText.charPaint.setTextSize(((Float) valueAnimator.getAnimatedValue()).floatValue());
        pinEntryEditText.invalidate();
    }
}
