/*
 * Adapts one existing RemoteConfigManager to javax.inject.Provider, so graph code can request it
 * like any other dependency.
 */
package perfproviders;

import com.google.firebase.perf.config.RemoteConfigManager;
import javax.inject.Provider;

/** The performance monitor's remote-config manager. Every get() returns the instance it was made with. */
public final class RemoteConfigManagerProvider implements Provider<RemoteConfigManager> {
    private final RemoteConfigManager value;

    /**
     * The value is stored without a null check, so a null given here is what every get() returns.
     */
    public RemoteConfigManagerProvider(RemoteConfigManager value) {
        this.value = value;
    }

    @Override
    public RemoteConfigManager get() {
        return value;
    }
}
