package app.sse;

/**
 * Holds a task executor and the id of a scheduled run. SseClient.shutdown passes that id to
 * executor.g, and the callback f clears it.
 */
public final class ConnectionTask implements ty.d_2 {
    public ty.e_2 executor;
    public String scheduled;

    public ConnectionTask(ty.f_2 taskExecutor) {
        this.executor = taskExecutor;
    }

    @Override
    public final void f(ty.c_2 taskResult) {
        this.scheduled = null;
    }
}
