/* Stand-in for Firebase Crashlytics (not served): the user metadata of one session; the user id waits in
   pendingValue, marked while it still has to be written to the session's "user-data" file. */
package com.google.firebase.crashlytics.internal.metadata;

import java.util.concurrent.atomic.AtomicMarkableReference;

public class UserMetadata {
    /** The session whose files hold this metadata. */
    public final String fileKey;
    public final MetaDataStore store;
    /** The user id; marked when it changed and is not yet written. */
    public final AtomicMarkableReference<String> pendingValue = new AtomicMarkableReference<>(null, false);

    public UserMetadata(String sessionId, MetaDataStore store) {
        this.fileKey = sessionId;
        this.store = store;
    }
}
