/* Stand-in for Firebase Crashlytics (not served): runs the crash reporter's jobs one after another on its executor, each as a Task. */
package crashlytics.core;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

public class BackgroundWorker {
    public final ExecutorService executor;

    public BackgroundWorker(ExecutorService executor) {
        this.executor = executor;
    }

    public <T> Task<T> submitCallable(Callable<T> callable) {
        return Tasks.call(executor, callable);
    }

    public Task<Object> submitRunnable(Runnable runnable) {
        return Tasks.call(executor, () -> {
            runnable.run();
            return null;
        });
    }
}
