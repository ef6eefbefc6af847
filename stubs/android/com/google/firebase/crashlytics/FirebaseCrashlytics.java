/* Stand-in for Firebase Crashlytics (not served): the component FirebaseApp hands out, reaching the user metadata
   of the running session through its core (a) and that core's controller (f). Only what the app reads. */
package com.google.firebase.crashlytics;

import com.google.firebase.crashlytics.internal.metadata.UserMetadata;

public class FirebaseCrashlytics {
    /** The crash reporter's core. */
    public final Core a;

    public FirebaseCrashlytics(UserMetadata userMetadata) {
        this.a = new Core(new Controller(userMetadata));
    }

    public static class Core {
        /** The controller of the running session. */
        public final Controller f;

        public Core(Controller controller) {
            this.f = controller;
        }
    }

    public static class Controller {
        /** The user metadata of the running session. */
        public final UserMetadata d;

        public Controller(UserMetadata userMetadata) {
            this.d = userMetadata;
        }
    }
}
