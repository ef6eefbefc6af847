/*
 * Stand-in for Google Analytics for Firebase's AnalyticsConnectorRegistrar (the library is not
 * served): its component lambda builds the analytics connector from the container, bound to the
 * app's FirebaseApp and context. app.support.ParcelUtils calls it.
 */
package com.google.firebase.analytics.connector.internal;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentContainer;

public final class AnalyticsConnectorRegistrar {
    private AnalyticsConnectorRegistrar() {
    }

    public static AnalyticsConnector _lambda$getComponents$0(ComponentContainer container) {
        // A new connector on every call; the real registrar hands out one shared
        // AnalyticsConnectorImpl.
        return new AnalyticsConnector(container.get(FirebaseApp.class), container.get(Context.class));
    }

    /** The connector the registrar builds. */
    public static final class AnalyticsConnector {
        private final FirebaseApp app;
        private final Context context;

        AnalyticsConnector(FirebaseApp app, Context context) {
            this.app = app;
            this.context = context;
        }
    }
}
