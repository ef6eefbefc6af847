/* Stand-in for Firebase Crashlytics (not served): the crash-reporting component the app gets from the container; it logs and sets the user through the core. */
package crashlytics.init;

import crashlytics.core.CrashlyticsCore;

/**
 * This stub only holds the core. Crashlytics' own class also offers log, setUserId and
 * recordException.
 */
public class CrashlyticsInstance {
    public final CrashlyticsCore core;

    public CrashlyticsInstance(CrashlyticsCore core) {
        this.core = core;
    }
}
