/* Stand-in for Firebase Crashlytics (not served): logs a failed settings fetch instead of letting it propagate. */
package crashlytics.init;

import android.util.Log;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public class SettingsFailureLogger implements Continuation<Object, Object> {
    @Override
    public Object then(Task<Object> task) {
        if (!task.isSuccessful()) {
            Log.e("FirebaseCrashlytics", "Error fetching settings.", task.getException());
        }
        return null;
    }
}
