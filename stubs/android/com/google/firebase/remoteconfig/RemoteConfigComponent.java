/* Stand-in for Firebase Remote Config's RemoteConfigComponent (the library is not served): the component RemoteConfigRegistrar builds, bound to the app's context and FirebaseApp. */
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.firebase.FirebaseApp;

public class RemoteConfigComponent {
    private final Context context;
    private final FirebaseApp firebaseApp;

    public RemoteConfigComponent(Context context, FirebaseApp firebaseApp) {
        this.context = context;
        this.firebaseApp = firebaseApp;
    }
}
