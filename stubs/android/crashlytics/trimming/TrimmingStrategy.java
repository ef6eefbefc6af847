/* Stand-in for Firebase Crashlytics (not served): a rule that shortens a stack trace before it is stored. */
package crashlytics.trimming;

public interface TrimmingStrategy {
    StackTraceElement[] getTrimmedStackTrace(StackTraceElement[] stackTrace);
}
