/*
 * Adapts one existing SessionManager to javax.inject.Provider, so graph code can request it like
 * any other dependency.
 */
package perfproviders;

import com.google.firebase.perf.session.SessionManager;
import javax.inject.Provider;

/** The performance monitor's session manager. Every get() returns the instance it was made with. */
public final class SessionManagerProvider implements Provider<SessionManager> {
    private final SessionManager value;

    /**
     * The value is stored without a null check, so a null given here is what every get() returns.
     */
    public SessionManagerProvider(SessionManager value) {
        this.value = value;
    }

    @Override
    public SessionManager get() {
        return value;
    }
}
