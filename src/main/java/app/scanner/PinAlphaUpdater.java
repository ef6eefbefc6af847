/*
 * Animation listener that applies each animated value as the alpha of the PIN field's character
 * paint.
 */
package app.scanner;

import android.animation.ValueAnimator;

import id.dana.food.baseui.richview.PinEntryEditText;

public final class PinAlphaUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final PinEntryEditText editText;

    public PinAlphaUpdater(PinEntryEditText pinEntryEditText) {
        this.editText = pinEntryEditText;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        PinEntryEditText pinEntryEditText = this.editText;
        int defaultMode = PinEntryEditText.DEFAULT_MODE;
        // The cast requires an animator producing Integer values, such as ValueAnimator.ofInt; a
        // float animator fails here.
        Integer animatedValue = (Integer) valueAnimator.getAnimatedValue();
        pinEntryEditText.charPaint.setAlpha(animatedValue);
    }
}
