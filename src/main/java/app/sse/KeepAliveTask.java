package app.sse;

/**
 * Holds the executor and scheduled id that SseClient.shutdown and DisconnectStreamingTask hand to
 * executor.g; f clears the id.
 */
public final class KeepAliveTask implements ty.d_2 {
    public ty.e_2 executor;
    public String scheduled;

    public KeepAliveTask(ty.f_2 taskExecutor, az.b_2 sseEventBus) {
        this.executor = taskExecutor;
    }

    @Override
    public final void f(ty.c_2 taskResult) {
        this.scheduled = null;
    }
}
