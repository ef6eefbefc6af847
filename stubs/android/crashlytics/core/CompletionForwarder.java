/* Stand-in for Firebase Crashlytics (not served): forwards the outcome of the task it continues into a completion source; the first task to finish decides it. */
package crashlytics.core;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class CompletionForwarder implements Continuation<Object, Object> {
    private final TaskCompletionSource<Object> target;
    public final int kind;

    public CompletionForwarder(TaskCompletionSource<Object> target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object then(Task<Object> task) {
        if (task.isSuccessful()) {
            target.trySetResult(task.getResult());
        } else if (task.getException() != null) {
            target.trySetException(task.getException());
        }
        return null;
    }
}
