/* Stand-in for Firebase Crashlytics (not served): decides whether crash data may be sent. enabledSource completes while automatic
   collection is on (the app's default); approvalSource completes when the app grants sending by hand. */
package crashlytics.core;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

public class DataCollectionArbiter {
    public final Object lock = new Object();
    public final TaskCompletionSource<Object> enabledSource = new TaskCompletionSource<>();
    public final TaskCompletionSource<Object> approvalSource = new TaskCompletionSource<>();
    private final FirebaseApp app;

    public DataCollectionArbiter(FirebaseApp app) {
        this.app = app;
        if (isAutomaticDataCollectionEnabled()) {
            enabledSource.trySetResult(null);
        }
    }

    public boolean isAutomaticDataCollectionEnabled() {
        // This stub reads only the app default, unlike Crashlytics, which checks the stored
        // setting and manifest flag first.
        return app.isDataCollectionDefaultEnabled();
    }

    /** The app's explicit grant: lets the reports that waited for it be sent. */
    public void grantDataCollectionPermission(boolean granted) {
        if (granted) {
            approvalSource.trySetResult(null);
        }
    }
}
