/* Stand-in for Firebase Crashlytics' controller (not served; renamed b_2 in the app): opens sessions, records fatal
   crashes into the open session and closes earlier sessions into reports. e is the background worker, j the native
   component, m the crash handler installed for the app. */
package com.google.firebase.crashlytics.internal.common;

import android.content.Context;
import crashlytics.core.AppData;
import crashlytics.core.BackgroundWorker;
import crashlytics.core.DataCollectionArbiter;
import crashlytics.core.IdManager;
import crashlytics.core.SessionReportingCoordinator;
import crashlytics.metadata.LogFileManager;
import crashlytics.metadata.UserMetadata;
import crashlytics.ndk.NativeComponent;
import crashlytics.persistence.FileStore;
import java.io.File;
import marker.FileMarker;

public class b_2 {
    public final Context a;
    public final BackgroundWorker e;
    public final IdManager idManager;
    public final DataCollectionArbiter dataCollectionArbiter;
    public final FileStore fileStore;
    public final FileMarker crashMarker;
    public final AppData appData;
    public final LogFileManager logFileManager;
    public final UserMetadata userMetadata;
    public final SessionReportingCoordinator reportingCoordinator;
    public final NativeComponent j;
    public final Object eventRegistrar;
    public c_2 m;
    private volatile String openSessionId;

    public b_2(Context context, BackgroundWorker backgroundWorker, IdManager idManager, DataCollectionArbiter arbiter,
               FileStore fileStore, FileMarker crashMarker, AppData appData, LogFileManager logFileManager,
               UserMetadata userMetadata, SessionReportingCoordinator reportingCoordinator,
               NativeComponent nativeComponent, Object eventRegistrar) {
        this.a = context;
        this.e = backgroundWorker;
        this.idManager = idManager;
        this.dataCollectionArbiter = arbiter;
        this.fileStore = fileStore;
        this.crashMarker = crashMarker;
        this.appData = appData;
        this.logFileManager = logFileManager;
        this.userMetadata = userMetadata;
        this.reportingCoordinator = reportingCoordinator;
        this.j = nativeComponent;
        this.eventRegistrar = eventRegistrar;
    }

    /** Starts a session: its folder with a "session" file holding the start time in seconds. */
    public void openSession(String sessionId) {
        openSessionId = sessionId;
        File dir = fileStore.getSessionDir(sessionId);
        try (java.io.FileWriter writer = new java.io.FileWriter(new File(dir, "session"))) {
            writer.write(Long.toString(System.currentTimeMillis() / 1000));
        } catch (java.io.IOException ignored) {
            // the session still runs without its start file
        }
    }

    public String getOpenSessionId() {
        return openSessionId;
    }

    /** A fatal crash: the crash marker is set for the next start and the event is written into the open session. */
    public void handleUncaughtException(Thread thread, Throwable throwable) {
        crashMarker.create();
        String sessionId = openSessionId;
        if (sessionId != null) {
            reportingCoordinator.persistFatalEvent(throwable, thread, sessionId, System.currentTimeMillis() / 1000);
        }
    }

    /** Moves the folders of sessions other than currentSessionId to "reports", where they wait to be sent. */
    public void finalizeSessions(String currentSessionId) {
        File sessions = new File(fileStore.rootDir, "sessions");
        File reports = new File(fileStore.rootDir, "reports");
        File[] dirs = sessions.listFiles();
        if (dirs == null) {
            return;
        }
        reports.mkdirs();
        for (File dir : dirs) {
            if (!dir.getName().equals(currentSessionId)) {
                dir.renameTo(new File(reports, dir.getName()));
            }
        }
    }
}
