/*
 * Stand-in for Firebase Cloud Messaging (firebase-messaging is not on Maven Central): there is no
 * push service here. The registration token is made once per process (a random id), auto-init is
 * a flag, and deleting the token drops it so the next getToken() makes a new one.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private boolean autoInitEnabled = true;
    private String token;

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public synchronized void setAutoInitEnabled(boolean enabled) {
        autoInitEnabled = enabled;
    }

    public synchronized boolean isAutoInitEnabled() {
        return autoInitEnabled;
    }

    public synchronized Task<String> getToken() {
        if (token == null) {
            // A local random UUID; the real client fetches its token from the FCM back end.
            token = UUID.randomUUID().toString();
        }
        return Tasks.forResult(token);
    }

    public synchronized Task<Void> deleteToken() {
        token = null;
        return Tasks.forResult(null);
    }
}
