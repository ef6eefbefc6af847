/* Stand-in for Firebase A/B Testing's component registrar (firebase-abt is not served): the factory step
   that makes the A/B testing component from the app's component container. */
package com.google.firebase.abt.component;

import android.content.Context;
import com.google.firebase.components.ComponentContainer;

public class AbtRegistrar {
    /** Makes the A/B testing component over the application context the container holds. */
    public static AbtComponent a(ComponentContainer container) {
        return new AbtComponent(container.get(Context.class));
    }
}
