package app.sse;

import io.split.android.client.service.executor.SplitTaskType;

/**
 * Task that stops streaming. It disconnects the SseClient's connection, passes the keep-alive's
 * scheduled id to its executor's g, and returns a result built for GENERIC_TASK.
 */
public final class DisconnectStreamingTask implements ty.a_2 {
    public final SseClient client;

    public DisconnectStreamingTask(SseClient sseClient) {
        this.client = sseClient;
    }

    @Override
    public final ty.c_2 execute() {
        kz.g_2.a("Disconnecting streaming while in background");
        this.client.connection.disconnect();
        KeepAliveTask keepAlive = this.client.keepAlive;
        keepAlive.executor.g(keepAlive.scheduled);
        return ty.c_2.b(SplitTaskType.GENERIC_TASK);
    }
}
