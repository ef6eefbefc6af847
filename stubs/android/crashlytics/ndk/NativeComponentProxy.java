/* Stand-in for Firebase Crashlytics (not served): the native component, reached through the component container's deferred handle; until the NDK component arrives no session has native crash data. */
package crashlytics.ndk;

import com.google.firebase.inject.Deferred;
import java.util.concurrent.atomic.AtomicReference;

public class NativeComponentProxy implements NativeComponent {
    private final AtomicReference<NativeComponent> available = new AtomicReference<>(null);

    public NativeComponentProxy(Deferred<NativeComponent> deferred) {
        deferred.whenAvailable(provider -> available.set(provider.get()));
    }

    @Override
    public boolean hasCrashDataForSession(String sessionId) {
        NativeComponent component = available.get();
        return component != null && component.hasCrashDataForSession(sessionId);
    }
}
