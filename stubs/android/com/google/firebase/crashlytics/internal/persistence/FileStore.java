/* Stand-in for Firebase Crashlytics (not served): the store of per-session files under the app's files directory. */
package com.google.firebase.crashlytics.internal.persistence;

import java.io.File;

public class FileStore {
    public final File sessionsDir;

    public FileStore(File rootDir) {
        this.sessionsDir = new File(rootDir, "sessions");
    }

    /** The file named fileName in the directory of the given session; the directory is made when missing. */
    public File getFile(String sessionId, String fileName) {
        File dir = new File(sessionsDir, sessionId);
        dir.mkdirs();
        return new File(dir, fileName);
    }
}
