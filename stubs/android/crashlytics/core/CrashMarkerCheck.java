/* Stand-in for Firebase Crashlytics (not served): whether the last run crashed (its crash marker is there); the marker is cleared for this run. */
package crashlytics.core;

import java.util.concurrent.Callable;

public class CrashMarkerCheck implements Callable<Boolean> {
    private final CrashlyticsCore core;

    public CrashMarkerCheck(CrashlyticsCore core) {
        this.core = core;
    }

    @Override
    public Boolean call() {
        return core.crashMarker.remove();
    }
}
