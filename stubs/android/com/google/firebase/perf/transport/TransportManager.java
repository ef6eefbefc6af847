/* Stand-in for Firebase Performance Monitoring's TransportManager (firebase-perf is not served): only the members this app calls, written from its callers. */
package com.google.firebase.perf.transport;

import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.g_2;
import java.util.concurrent.Executor;

/** Takes finished perf metrics and hands each, with the app state it was taken in, to a sink on an executor. */
public class TransportManager {

    /** Where logged metrics go. */
    public interface Sink {
        void send(g_2 metric, ApplicationProcessState state);
    }

    private final Executor executor;
    private final Sink sink;

    public TransportManager(Executor executor, Sink sink) {
        this.executor = executor;
        this.sink = sink;
    }

    /** Logs the metric built so far by builder; the send itself runs on the executor. */
    public void d(g_2.Builder builder, final ApplicationProcessState state) {
        final g_2 metric = builder.j();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                sink.send(metric, state);
            }
        });
    }
}
