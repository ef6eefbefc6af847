/* Stand-in for Firebase Crashlytics (not served): the folder under the app's files directory that holds the crash reporter's markers, settings and sessions. */
package crashlytics.persistence;

import android.content.Context;
import java.io.File;

public class FileStore {
    public final File rootDir;

    public FileStore(Context context) {
        this.rootDir = new File(context.getFilesDir(), ".com.google.firebase.crashlytics");
        rootDir.mkdirs();
    }

    /** A file directly under the root folder. */
    public File getCommonFile(String name) {
        return new File(rootDir, name);
    }

    /** The folder of one session; made when missing. */
    public File getSessionDir(String sessionId) {
        File dir = new File(new File(rootDir, "sessions"), sessionId);
        dir.mkdirs();
        return dir;
    }
}
