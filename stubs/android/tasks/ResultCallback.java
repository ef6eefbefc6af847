/* Stand-in for a completion source of Google Play services tasks (not served under this name): completes its
   task once, with a result or an error, backed by com.google.android.gms.tasks.TaskCompletionSource. */
package tasks;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class ResultCallback<T> {
    private final TaskCompletionSource<T> source = new TaskCompletionSource<>();

    public Task<T> getTask() {
        return source.getTask();
    }

    /** Completes the task with this result; false when it was already complete. */
    public boolean setResult(T result) {
        return source.trySetResult(result);
    }

    /** Fails the task with this error; false when it was already complete. */
    public boolean setError(Exception error) {
        return source.trySetException(error);
    }
}
