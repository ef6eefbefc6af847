/* Stand-in for Firebase Crashlytics (not served): task helpers: an executor that runs continuations in place, and a wait on a task that also works on the main thread. */
package crashlytics.core;

import com.google.android.gms.tasks.Task;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class TaskUtils {
    public static final Executor continuationExecutor = Runnable::run;

    private TaskUtils() {
    }

    /** Waits until the task completes and gives its result; a failed task throws its exception wrapped. */
    public static Object await(Task<?> task) throws InterruptedException, ExecutionException {
        CountDownLatch latch = new CountDownLatch(1);
        task.continueWith(continuationExecutor, t -> {
            latch.countDown();
            return null;
        });
        // Here the wait has no time limit. Crashlytics' own wait gives up after a timeout and
        // throws TimeoutException.
        latch.await();
        if (task.isSuccessful()) {
            return task.getResult();
        }
        if (task.isCanceled()) {
            throw new ExecutionException(new IllegalStateException("Task was cancelled"));
        }
        throw new ExecutionException(task.getException());
    }
}
