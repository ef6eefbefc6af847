/*
 * Holds a private clone of an Android Bundle, so later changes to the caller's Bundle are not seen
 * through this holder; a null argument throws.
 */
package app.util2;

import android.os.Bundle;

import logging.LogFactory;

public final class BundleHolder {
    public static final LogFactory logger = LogFactory.getLogger();
    public final Bundle bundle;

    public BundleHolder() {
        this(new Bundle());
    }

    /**
     * @param bundle bundle whose clone is kept
     */
    public BundleHolder(Bundle bundle) {
        this.bundle = (Bundle) bundle.clone();
    }
}
