/* Stand-in for MPAndroidChart (com.github.mikephil.charting, not on Maven Central): only the members this app calls, written from its callers. */
package com.github.mikephil.charting.animation;

import android.animation.ValueAnimator;

/** The animation phases a chart draws with; an ObjectAnimator drives phaseX, the listener redraws. */
public class ChartAnimator {
    private final ValueAnimator.AnimatorUpdateListener listener;
    private float phaseX = 1f;
    private float phaseY = 1f;

    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        this.listener = listener;
    }

    public ValueAnimator.AnimatorUpdateListener getUpdateListener() { return listener; }
    public float getPhaseX() { return phaseX; }
    public void setPhaseX(float phase) { this.phaseX = Math.max(0f, Math.min(1f, phase)); }
    public float getPhaseY() { return phaseY; }
    public void setPhaseY(float phase) { this.phaseY = Math.max(0f, Math.min(1f, phase)); }
}
