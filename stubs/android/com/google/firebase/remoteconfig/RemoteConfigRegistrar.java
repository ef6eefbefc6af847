/*
 * Stand-in for Firebase Remote Config's RemoteConfigRegistrar (the library is not served): its
 * component lambda builds the remote config component from the container, bound to the app's
 * context and FirebaseApp. app.userdata.CommonHelper calls it.
 */
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentContainer;

public final class RemoteConfigRegistrar {
    private RemoteConfigRegistrar() {
    }

    public static RemoteConfigComponent a(ComponentContainer container) {
        return new RemoteConfigComponent(container.get(Context.class), container.get(FirebaseApp.class));
    }
}
