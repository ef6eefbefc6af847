/*
 * Its private constructor means no instance exists; it only encloses ReadyCallback.
 */
package appstate;

/** Tracks the app's start-up state. */
public final class AppStateTracker {
    private AppStateTracker() {
    }

    /** Told once the app reports that it is ready. */
    public interface ReadyCallback {
        void onReady();
    }
}
