package app.sse;

/**
 * Reschedules a reconnect task after growing delays. scheduled holds the pending run's id, so
 * scheduleRetry does nothing while one is pending. f clears the id once the run reports back.
 * cancel resets the attempt counter and passes the pending id to executor.g.
 */
public final class ReconnectTask implements ty.d_2 {
    public ty.a_2 task;
    public String scheduled;
    public ty.e_2 executor;
    public zy.b_2 backoff;

    public ReconnectTask(ty.f_2 taskExecutor, zy.b_2 retryPolicy) {
        this.executor = taskExecutor;
        this.backoff = retryPolicy;
    }

    public final void cancel() {
        if (this.task == null) {
            return;
        }
        // Setting the counter to zero makes the next retry start from the shortest delay.
        this.backoff.b.set(0L);
        this.executor.g(this.scheduled);
        this.scheduled = null;
    }

    public final void scheduleRetry() {
        if (this.task != null && this.scheduled == null) {
            zy.b_2 retryPolicy = this.backoff;
            // exponential backoff, capped at 1800 seconds
            long min = Math.min((long) Math.pow(retryPolicy.a * 2, retryPolicy.b.getAndAdd(1L)), 1800L);
            kz.g_2.a(String.format("Retrying reconnection in %d seconds", Long.valueOf(min)));
            // Example: with a = 1 and counter 3 the delay is 2^3 = 8 seconds. From counter 11 on,
            // 2^11 = 2048 exceeds the cap, so the delay stays at 1800.
            this.scheduled = this.executor.e(this.task, min, this);
        }
    }

    @Override
    public final void f(ty.c_2 taskResult) {
        this.scheduled = null;
    }
}
