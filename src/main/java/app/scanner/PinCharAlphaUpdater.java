/*
 * Animation listener that fades one PIN character: each Float animated value is stored as that
 * character's alpha, and the field is redrawn.
 */
package app.scanner;

import android.animation.ValueAnimator;

import id.dana.food.baseui.richview.PinEntryEditText;

public final class PinCharAlphaUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final PinEntryEditText editText;
    /**
     * Position in charAlphas; it must be within that array's bounds.
     */
    public final int index;

    public PinCharAlphaUpdater(PinEntryEditText pinEntryEditText, int i) {
        this.editText = pinEntryEditText;
        this.index = i;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        PinEntryEditText pinEntryEditText = this.editText;
        int index = this.index;
        int defaultMode = PinEntryEditText.DEFAULT_MODE;
        Float animatedValue = (Float) valueAnimator.getAnimatedValue();
        pinEntryEditText.charAlphas[index] = animatedValue;
        // Redraw so the new alpha shows on the next frame.
        pinEntryEditText.invalidate();
    }
}
