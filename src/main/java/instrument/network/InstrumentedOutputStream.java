/*
 * Counts the bytes a request body passes to the wrapped stream and, on close, stores that count
 * and the stopwatch time in the shared metric builder. Every write, flush and close goes through
 * the delegate. Any IOException first stamps the request end time and hands the builder to
 * PersistedEvent.reportFailure, which finishes the metric, and is then rethrown unchanged.
 */
package instrument.network;

import java.io.IOException;
import java.io.OutputStream;
import metrics.NetworkMetricBuilder;
import app.util2.Stopwatch;

/**
 * Wraps a request body stream and counts the bytes written; close() records the count and when the
 * request was sent. A write that fails reports the failure.
 */
public final class InstrumentedOutputStream extends OutputStream {
    private final OutputStream delegate;
    private final NetworkMetricBuilder builder;
    private final Stopwatch timer;
    private long bytesWritten;

    public InstrumentedOutputStream(OutputStream delegate, NetworkMetricBuilder builder, Stopwatch timer) {
        this.delegate = delegate;
        this.builder = builder;
        this.timer = timer;
    }

    /**
     * Returns the exception instead of throwing it, so callers write throw failed(e) and the
     * original exception and its stack trace reach the caller.
     */
    private IOException failed(IOException e) {
        builder.setRequestEnd(timer.elapsedMicros());
        PersistedEvent.reportFailure(builder);
        return e;
    }

    @Override
    public void write(int b) throws IOException {
        try {
            delegate.write(b);
            bytesWritten++;
        } catch (IOException e) {
            throw failed(e);
        }
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        try {
            delegate.write(buffer, offset, length);
            // Adds length, not buffer.length, because only that slice is passed on; the count
            // follows the call, so a failed write adds nothing.
            bytesWritten += length;
        } catch (IOException e) {
            throw failed(e);
        }
    }

    @Override
    public void flush() throws IOException {
        try {
            delegate.flush();
        } catch (IOException e) {
            throw failed(e);
        }
    }

    @Override
    public void close() throws IOException {
        // Payload size and sent time are set before delegate.close(), so they are recorded even
        // when closing fails.
        builder.setRequestPayloadBytes(bytesWritten);
        builder.setRequestSent(timer.elapsedMicros());
        try {
            delegate.close();
        } catch (IOException e) {
            throw failed(e);
        }
    }
}
