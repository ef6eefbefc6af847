/* Stand-in for Firebase Crashlytics (not served): the log lines of one session, appended to the session's "userlog" file on the background worker. */
package crashlytics.metadata;

import crashlytics.core.BackgroundWorker;
import crashlytics.persistence.FileStore;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class LogFileManager {
    public final String sessionId;
    private final FileStore store;
    private final BackgroundWorker worker;

    public LogFileManager(String sessionId, FileStore store, BackgroundWorker worker) {
        this.sessionId = sessionId;
        this.store = store;
        this.worker = worker;
    }

    public void writeToLog(long timestamp, String message) {
        worker.submitRunnable(() -> {
            File file = new File(store.getSessionDir(sessionId), "userlog");
            // Here the file grows without limit. Crashlytics keeps at most 64 KB of log per
            // session and drops the oldest lines.
            try (FileWriter writer = new FileWriter(file, true)) {
                writer.write(timestamp + " " + message + "\n");
            } catch (IOException ignored) {
                // a lost log line must not break the app
            }
        });
    }
}
