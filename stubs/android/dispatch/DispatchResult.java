/* Stand-in for Firebase Crashlytics (not served): a crash report sent for one session, with that session's id. */
package dispatch;

public class DispatchResult {
    public final Object report;
    public final String sessionId;

    public DispatchResult(Object report, String sessionId) {
        this.report = report;
        this.sessionId = sessionId;
    }

    public Object getReport() {
        return report;
    }

    public String getSessionId() {
        return sessionId;
    }
}
