/* Stand-in for Firebase Crashlytics (not served): the clock the settings code reads, the system wall clock. */
package time;

public class SystemCurrentTimeProvider {
    public long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }
}
