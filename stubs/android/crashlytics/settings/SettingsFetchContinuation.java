/* Stand-in for Firebase Crashlytics (not served): once sending is allowed, fetches the settings; the task fails when none could be had. */
package crashlytics.settings;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SettingsFetchContinuation implements SuccessContinuation<Object, Object> {
    private final SettingsController controller;

    public SettingsFetchContinuation(SettingsController controller) {
        this.controller = controller;
    }

    @Override
    public Task<Object> then(Object ignored) {
        if (controller.fetchAndPublish()) {
            return Tasks.forResult(null);
        }
        // This stub fails the task when no settings came. Crashlytics' own continuation succeeds
        // with null either way.
        return Tasks.forException(new java.io.IOException("Crashlytics settings could not be fetched"));
    }
}
