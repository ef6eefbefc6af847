/* Stand-in for Firebase Crashlytics (not served): the initialization run while the app starts (the caller waits for it a short while). */
package crashlytics.core;

import crashlytics.settings.SettingsController;

public class SyncInitTask implements Runnable {
    private final CrashlyticsCore core;
    private final SettingsController settingsController;

    public SyncInitTask(CrashlyticsCore core, SettingsController settingsController) {
        this.core = core;
        this.settingsController = settingsController;
    }

    @Override
    public void run() {
        core.doBackgroundInitialization(settingsController);
    }
}
