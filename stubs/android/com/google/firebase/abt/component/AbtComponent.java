/* Stand-in for Firebase A/B Testing's component (firebase-abt is not served): holds the application
   context the experiments of each origin service would be kept against. */
package com.google.firebase.abt.component;

import android.content.Context;

public class AbtComponent {
    private final Context appContext;

    /**
     * Takes only the context; Firebase's AbtComponent also takes an Analytics connector provider
     * and keeps one A/B testing instance per origin.
     */
    public AbtComponent(Context appContext) {
        this.appContext = appContext;
    }

    public Context getAppContext() {
        return appContext;
    }
}
