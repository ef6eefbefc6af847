/* Stand-in for the Split feature-flag SDK (io.split.android.client, not served), compiled name of its SplitTaskExecutorImpl): the task executor on a small scheduled thread pool. */
package ty;

import io.split.android.client.service.executor.SplitTaskExecutionStatus;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class f_2 implements e_2 {
    private final ScheduledExecutorService pool;
    private final Map<String, ScheduledFuture<?>> scheduled = new ConcurrentHashMap<>();

    public f_2() {
        this(Executors.newScheduledThreadPool(2, r -> {
            Thread thread = new Thread(r, "split-task-executor");
            thread.setDaemon(true);
            return thread;
        }));
    }

    public f_2(ScheduledExecutorService pool) {
        this.pool = pool;
    }

    @Override
    public String e(a_2 task, long delaySeconds, d_2 listener) {
        String id = UUID.randomUUID().toString();
        ScheduledFuture<?> future = pool.schedule(() -> {
            try {
                c_2 result;
                try {
                    result = task.execute();
                } catch (RuntimeException e) {
                    kz.g_2.d(e, "Error running task %s", task.getClass().getSimpleName());
                    result = null;
                }
                if (result == null) {
                    result = new c_2(io.split.android.client.service.executor.SplitTaskType.GENERIC_TASK,
                            SplitTaskExecutionStatus.ERROR);
                }
                if (listener != null) {
                    listener.f(result);
                }
            } finally {
                scheduled.remove(id);
            }
        }, Math.max(0L, delaySeconds), TimeUnit.SECONDS);
        scheduled.put(id, future);
        if (future.isDone()) {
            scheduled.remove(id);
        }
        return id;
    }

    @Override
    public void g(String taskId) {
        if (taskId == null) {
            return;
        }
        ScheduledFuture<?> future = scheduled.remove(taskId);
        if (future != null) {
            future.cancel(true);
        }
    }
}
