/*
 * Stand-in for firebase-datatransport's TransportRegistrar (the library is not served): its
 * component lambda makes the event transport for the app's context. There is no transport
 * back end here, so the factory made is the application context the transport would be bound to.
 */
package com.google.firebase.datatransport;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;

public final class TransportRegistrar {
    private TransportRegistrar() {
    }

    public static Object _lambda$getComponents$0(ComponentContainer container) {
        // Gives the application context, where the real registrar gives a TransportFactory.
        return container.get(Context.class).getApplicationContext();
    }
}
