/*
 * Re-exports three button attribute arrays from R.styleable so code can reach them through this
 * holder; the private constructor stops it from being instantiated.
 */
package styles;

import id.dana.kasir.R;

/** The attribute sets of the DANA buttons (res/values/history.xml). */
public final class Styleable {
    public static final int[] DanaButtonPrimaryView = R.styleable.DanaButtonPrimaryView;
    public static final int[] DanaButtonSecondaryView = R.styleable.DanaButtonSecondaryView;
    public static final int[] DanaButtonGhostView = R.styleable.DanaButtonGhostView;

    private Styleable() {
    }
}
