/* Stand-in for Firebase Crashlytics (not served): the crash reporter's core: its parts, the markers, the controller, and the initialization run on start. */
package crashlytics.core;

import android.content.Context;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.internal.common.b_2;
import crashlytics.ndk.NativeComponent;
import crashlytics.persistence.FileStore;
import crashlytics.settings.SettingsController;
import java.util.concurrent.ExecutorService;
import marker.FileMarker;

public class CrashlyticsCore {
    public final FirebaseApp app;
    public final Context context;
    public final IdManager idManager;
    public final NativeComponent nativeComponent;
    public final DataCollectionArbiter dataCollectionArbiter;
    public final Object breadcrumbSource;
    public final Object eventRegistrar;
    public final FileStore fileStore;
    public final ExecutorService executorService;
    public final BackgroundWorker backgroundWorker;
    public FileMarker crashMarker;
    public FileMarker initializationMarker;
    public b_2 controller;

    public CrashlyticsCore(FirebaseApp app, IdManager idManager, NativeComponent nativeComponent,
                           DataCollectionArbiter dataCollectionArbiter, Object breadcrumbSource, Object analyticsEventLogger,
                           FileStore fileStore, ExecutorService crashHandlerExecutor) {
        this.app = app;
        this.context = app.getApplicationContext();
        this.idManager = idManager;
        this.nativeComponent = nativeComponent;
        this.dataCollectionArbiter = dataCollectionArbiter;
        this.breadcrumbSource = breadcrumbSource;
        this.eventRegistrar = analyticsEventLogger;
        this.fileStore = fileStore;
        this.executorService = crashHandlerExecutor;
        this.backgroundWorker = new BackgroundWorker(crashHandlerExecutor);
    }

    /**
     * Finishes the start: the initialization marker stays while it runs, so a crash during it is seen on the
     * next start; earlier sessions are closed into reports.
     */
    public void doBackgroundInitialization(SettingsController settingsController) {
        initializationMarker.create();
        try {
            // The settings controller is never read here and no report is sent. The Crashlytics
            // SDK's start also fetches settings and sends pending reports when collection is
            // allowed.
            if (controller != null) {
                controller.finalizeSessions(SessionIdentifier.currentId);
            }
        } finally {
            initializationMarker.remove();
        }
    }
}
