/* Stand-in for the Split feature-flag SDK (io.split.android.client, not served), compiled name of its SplitTaskExecutionInfo): the outcome of one task run, its type and status. */
package ty;

import io.split.android.client.service.executor.SplitTaskExecutionStatus;
import io.split.android.client.service.executor.SplitTaskType;

public final class c_2 {
    /** The type of the task that ran. */
    public final SplitTaskType a;
    /** How it ended. */
    public final SplitTaskExecutionStatus b;

    public c_2(SplitTaskType taskType, SplitTaskExecutionStatus status) {
        this.a = taskType;
        this.b = status;
    }

    /** A successful run of a task of this type. */
    public static c_2 b(SplitTaskType taskType) {
        return new c_2(taskType, SplitTaskExecutionStatus.SUCCESS);
    }
}
