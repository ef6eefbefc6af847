/* Stand-in for Firebase Crashlytics (not served): the start-up initialization left to the background; it runs only when the start asked for it. */
package crashlytics.init;

import crashlytics.core.CrashlyticsCore;
import crashlytics.settings.SettingsController;
import java.util.concurrent.Callable;

public class BackgroundInitTask implements Callable<Object> {
    private final boolean initInBackground;
    private final CrashlyticsCore core;
    private final SettingsController settingsController;

    public BackgroundInitTask(boolean initInBackground, CrashlyticsCore core, SettingsController settingsController) {
        this.initInBackground = initInBackground;
        this.core = core;
        this.settingsController = settingsController;
    }

    @Override
    public Object call() {
        if (initInBackground) {
            core.doBackgroundInitialization(settingsController);
        }
        return null;
    }
}
