/* Stand-in for Firebase Crashlytics (not served): the default trimming, which keeps a stack trace of at most 1024 frames by dropping frames from its middle. */
package firebase;

import crashlytics.trimming.TrimmingStrategy;

public class DefaultTrimmingStrategy implements TrimmingStrategy {
    private static final int MAX_FRAMES = 1024;

    @Override
    public StackTraceElement[] getTrimmedStackTrace(StackTraceElement[] stackTrace) {
        // Unlike Crashlytics' default, repeated frames are not collapsed first; any trace over
        // 1024 frames is cut in the middle at once.
        if (stackTrace.length <= MAX_FRAMES) {
            return stackTrace;
        }
        int head = MAX_FRAMES / 2;
        int tail = MAX_FRAMES - head;
        StackTraceElement[] trimmed = new StackTraceElement[MAX_FRAMES];
        System.arraycopy(stackTrace, 0, trimmed, 0, head);
        System.arraycopy(stackTrace, stackTrace.length - tail, trimmed, head, tail);
        return trimmed;
    }
}
