package app.sse;

import io.split.android.client.service.executor.SplitTaskExecutionStatus;

import java.util.Objects;

/**
 * Runs a task through the executor and retries it with exponential backoff after each ERROR
 * result. A non-error result resets the attempt counter and forwards a fresh result to listener.
 * scheduled marks a pending run, so start schedules only when nothing is pending. setTask, start
 * and stop lock the instance, while f takes the lock only on its retry path.
 */
public final class RetryableTask implements ty.d_2 {
    public zy.b_2 backoff;
    public ty.e_2 executor;
    public ty.d_2 listener;
    public String scheduled;
    public ty.a_2 task;

    public RetryableTask(ty.f_2 taskExecutor, zy.b_2 retryPolicy) {
        this.executor = taskExecutor;
        this.backoff = retryPolicy;
    }

    /**
     * Replacing the task also drops any listener.
     */
    public final synchronized void setTask(ty.a_2 task) {
        Objects.requireNonNull(task);
        this.task = task;
        this.listener = null;
    }

    public final synchronized void start() {
        if (this.task != null && this.scheduled == null) {
            this.backoff.b.set(0L);
            // The first run goes to the executor with zero delay.
            this.scheduled = this.executor.e(this.task, 0L, this);
        }
    }

    public final synchronized void stop() {
        if (this.task != null) {
            this.executor.g(this.scheduled);
            this.scheduled = null;
        }
    }

    @Override
    public final void f(ty.c_2 taskResult) {
        this.scheduled = null;
        // On success the counter resets, so a later failure starts again at the shortest delay.
        if (taskResult.b != SplitTaskExecutionStatus.ERROR) {
            this.backoff.b.set(0L);
            ty.d_2 taskListener = this.listener;
            if (taskListener != null) {
                // The listener gets a new result built from the finished task's type.
                taskListener.f(ty.c_2.b(taskResult.a));
                return;
            }
            return;
        }
        // The lock keeps the retry from racing with setTask or stop while it reads task and writes
        // scheduled.
        synchronized (this) {
            if (this.task != null) {
                ty.a_2 task = this.task;
                zy.b_2 retryPolicy = this.backoff;
                // exponential backoff, capped at 1800 seconds
                long min = Math.min((long) Math.pow(retryPolicy.a * 2, retryPolicy.b.getAndAdd(1L)), 1800L);
                kz.g_2.a(String.format("Retrying %s task in %d seconds", task.getClass().getSimpleName(), Long.valueOf(min)));
                this.scheduled = this.executor.e(this.task, min, this);
            }
        }
    }
}
