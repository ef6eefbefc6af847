/*
 * Decorates an InputStream to feed a NetworkMetricBuilder, with reads and skips adding to
 * bytesRead. The done flag makes complete and failed mutually exclusive, so the metric ends either
 * finished or failed. The end time is read from the given Stopwatch in microseconds at that
 * moment.
 */
package instrument.network;

import java.io.IOException;
import java.io.InputStream;
import metrics.NetworkMetricBuilder;
import app.util2.Stopwatch;

/**
 * Wraps a response body stream and counts the bytes read. The end of the stream or close() records
 * the byte count and end time and finishes the metric (once); a read that fails reports the failure.
 */
public final class InstrumentedInputStream extends InputStream {
    private final InputStream delegate;
    private final NetworkMetricBuilder builder;
    private final Stopwatch timer;
    private long bytesRead;
    /**
     * Set by whichever of complete or failed runs first; after that, neither touches the builder
     * again.
     */
    private boolean done;

    public InstrumentedInputStream(InputStream delegate, NetworkMetricBuilder builder, Stopwatch timer) {
        this.delegate = delegate;
        this.builder = builder;
        this.timer = timer;
    }

    private void complete() {
        if (!done) {
            done = true;
            builder.setContentLength(bytesRead);
            builder.setRequestEnd(timer.elapsedMicros());
            builder.finish();
        }
    }

    /**
     * Returns the exception so callers can write throw failed(e) and rethrow the original.
     */
    private IOException failed(IOException e) {
        if (!done) {
            done = true;
            builder.setRequestEnd(timer.elapsedMicros());
            // No content length is set on the failure path.
            PersistedEvent.reportFailure(builder);
        }
        return e;
    }

    @Override
    public int read() throws IOException {
        try {
            int b = delegate.read();
            if (b == -1) {
                // -1 means end of stream; any byte value from 0 to 255 counts as one.
                complete();
            } else {
                bytesRead++;
            }
            return b;
        } catch (IOException e) {
            throw failed(e);
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        try {
            // A read of 0 bytes adds nothing. For example, reads of 8192, 8192 and 300 and then -1
            // record 16684.
            int n = delegate.read(buffer, offset, length);
            if (n == -1) {
                complete();
            } else {
                bytesRead += n;
            }
            return n;
        } catch (IOException e) {
            throw failed(e);
        }
    }

    @Override
    public long skip(long count) throws IOException {
        try {
            long skipped = delegate.skip(count);
            // Skipped bytes count as read, so the content length covers the whole body and not
            // only the bytes returned.
            bytesRead += skipped;
            return skipped;
        } catch (IOException e) {
            throw failed(e);
        }
    }

    @Override
    public int available() throws IOException {
        try {
            // available leaves the counters alone; only its failure is recorded.
            return delegate.available();
        } catch (IOException e) {
            throw failed(e);
        }
    }

    @Override
    public void close() throws IOException {
        try {
            // If close throws, failed runs and complete is skipped. A stream already read to its
            // end was completed earlier, so close then records nothing new.
            delegate.close();
        } catch (IOException e) {
            throw failed(e);
        }
        complete();
    }
}
