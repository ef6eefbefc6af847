/* Stand-in for Firebase Crashlytics (not served): writes the report of a fatal crash (app build, user, trimmed stack trace, session log) into the session's folder. */
package crashlytics.core;

import android.content.Context;
import crashlytics.metadata.LogFileManager;
import crashlytics.metadata.UserMetadata;
import crashlytics.persistence.FileStore;
import crashlytics.settings.SettingsController;
import crashlytics.trimming.StackTraceTrimmer;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class SessionReportingCoordinator {
    public final Context context;
    public final IdManager idManager;
    public final FileStore fileStore;
    public final AppData appData;
    public final UserMetadata userMetadata;
    public final LogFileManager logFileManager;
    public final StackTraceTrimmer trimmer;
    public final SettingsController settingsController;

    private SessionReportingCoordinator(Context context, IdManager idManager, FileStore fileStore, AppData appData,
                                        UserMetadata userMetadata, LogFileManager logFileManager,
                                        StackTraceTrimmer trimmer, SettingsController settingsController) {
        this.context = context;
        this.idManager = idManager;
        this.fileStore = fileStore;
        this.appData = appData;
        this.userMetadata = userMetadata;
        this.logFileManager = logFileManager;
        this.trimmer = trimmer;
        this.settingsController = settingsController;
    }

    public static SessionReportingCoordinator create(Context context, IdManager idManager, FileStore fileStore,
                                                     AppData appData, UserMetadata userMetadata,
                                                     LogFileManager logFileManager, StackTraceTrimmer trimmer,
                                                     SettingsController settingsController) {
        return new SessionReportingCoordinator(context, idManager, fileStore, appData, userMetadata, logFileManager,
                trimmer, settingsController);
    }

    /** Writes the fatal event of the session as the text file "fatal-<timestamp>". */
    public void persistFatalEvent(Throwable throwable, Thread thread, String sessionId, long timestampSeconds) {
        // This stub writes only a plain text file with the app, the user, the thread and the
        // trimmed stack traces, and leaves out the custom keys and the session log. Crashlytics'
        // own coordinator stores the fatal event as a report that also carries the session log and
        // the custom keys.
        File file = new File(fileStore.getSessionDir(sessionId), "fatal-" + timestampSeconds);
        try (FileWriter writer = new FileWriter(file)) {
            writer.write("app " + appData.packageName + " " + appData.versionName + " (" + appData.versionCode
                    + ") build " + appData.buildId + "\n");
            writer.write("user " + userMetadata.getUserId() + "\n");
            writer.write("thread " + thread.getName() + "\n");
            for (Throwable t = throwable; t != null; t = t.getCause()) {
                writer.write(t.getClass().getName() + ": " + t.getMessage() + "\n");
                for (StackTraceElement element : trimmer.getTrimmedStackTrace(t.getStackTrace())) {
                    writer.write("\tat " + element + "\n");
                }
            }
        } catch (IOException ignored) {
            // the crash still goes to the previous handler
        }
    }
}
