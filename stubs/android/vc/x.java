/* Stand-in for Firebase Crashlytics (not served; renamed vc.x in the app): a finished crash report waiting to be sent: its session id (c) and its file (b). */
package vc;

import java.io.File;

public class x {
    private final String sessionId;
    private final File file;

    public x(String sessionId, File file) {
        this.sessionId = sessionId;
        this.file = file;
    }

    public String c() {
        return sessionId;
    }

    public File b() {
        return file;
    }
}
