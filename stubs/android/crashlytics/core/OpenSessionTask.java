/* Stand-in for Firebase Crashlytics (not served): opens the new session in the controller. */
package crashlytics.core;

import com.google.firebase.crashlytics.internal.common.b_2;

public class OpenSessionTask implements Runnable {
    private final b_2 controller;
    private final String sessionId;

    public OpenSessionTask(b_2 controller, String sessionId) {
        this.controller = controller;
        this.sessionId = sessionId;
    }

    @Override
    public void run() {
        controller.openSession(sessionId);
    }
}
