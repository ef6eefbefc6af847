/*
 * Adapts an existing FirebaseApp to Provider; the final field fixes it at construction, and a null
 * given in is returned as null.
 */
package apps;

import com.google.firebase.FirebaseApp;
import javax.inject.Provider;

/** The app performance monitoring runs for. Every get() returns the instance it was made with. */
public final class CoreAppProvider implements Provider<FirebaseApp> {
    private final FirebaseApp value;

    public CoreAppProvider(FirebaseApp value) {
        this.value = value;
    }

    @Override
    public FirebaseApp get() {
        return value;
    }
}
