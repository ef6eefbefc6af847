/* Stand-in for the maker's remote-config start-up SDK (RPC, sync and config parts named by amcs/AmcsManager; not served): written from the app's calls, only the members it uses. */
package applifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Tracks whether the app is in the foreground (some activity started) and tells its listeners. */
public final class AppLifecycle {
    /** Told when the app comes to the foreground and when it leaves it. */
    public interface Listener {
        void onForeground();

        void onBackground();
    }

    public static final Tracker tracker = new Tracker();

    private AppLifecycle() { }

    public static final class Tracker implements Application.ActivityLifecycleCallbacks {
        public final List<Listener> a = new CopyOnWriteArrayList<>();
        private int started;
        private boolean registered;

        /** Starts tracking the application's activities (once). */
        public synchronized void d(Context context) {
            if (registered) return;
            Context app = context.getApplicationContext();
            if (app instanceof Application) {
                ((Application) app).registerActivityLifecycleCallbacks(this);
                registered = true;
            }
        }

        /** Whether the app is in the foreground now. */
        public synchronized boolean a() { return started > 0; }

        @Override public void onActivityStarted(Activity activity) {
            boolean now;
            synchronized (this) { now = started++ == 0; }
            if (now) for (Listener l : a) l.onForeground();
        }

        @Override public void onActivityStopped(Activity activity) {
            boolean now;
            synchronized (this) { now = started > 0 && --started == 0; }
            if (now) for (Listener l : a) l.onBackground();
        }

        @Override public void onActivityCreated(Activity activity, Bundle state) { }

        @Override public void onActivityResumed(Activity activity) { }

        @Override public void onActivityPaused(Activity activity) { }

        @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }

        @Override public void onActivityDestroyed(Activity activity) { }
    }
}
