/* Stand-in for Firebase Crashlytics (not served): applies its trimming rules in order, each to the result of the one before. */
package crashlytics.trimming;

public class StackTraceTrimmer implements TrimmingStrategy {
    private final TrimmingStrategy[] strategies;

    public StackTraceTrimmer(TrimmingStrategy[] strategies) {
        this.strategies = strategies;
    }

    @Override
    public StackTraceElement[] getTrimmedStackTrace(StackTraceElement[] stackTrace) {
        StackTraceElement[] result = stackTrace;
        for (TrimmingStrategy strategy : strategies) {
            result = strategy.getTrimmedStackTrace(result);
        }
        return result;
    }
}
