/*
 * InputStream wrapper that counts bytes as they are read and reports progress, plus a single
 * finish event, to a listener.
 */
package wrappers;

import java.io.IOException;
import java.io.InputStream;
import sources.RawStream;

/**
 * Reads a raw response stream as an InputStream and tells the listener of every chunk read and,
 * once, of the end of the stream or its close.
 */
public final class ResponseStreamWrapper extends InputStream {
    private final RawStream stream;
    private final StreamWrapperFactory.Listener listener;
    /**
     * Running byte count across all reads, passed to each report.
     */
    private long total;
    /**
     * Lets finish fire only once, so reaching the end and then closing reports only the end.
     */
    private boolean finished;

    public ResponseStreamWrapper(RawStream stream, StreamWrapperFactory.Listener listener) {
        this.stream = stream;
        this.listener = listener;
    }

    private void finish(boolean reachedEnd) {
        if (!finished) {
            finished = true;
            listener.onFinished(total, reachedEnd);
        }
    }

    @Override
    public int read() throws IOException {
        // Single-byte reads go through the array read, so they are counted and reported too. &
        // 0xFF maps byte -1 to 255 so it is not taken for end of stream.
        byte[] one = new byte[1];
        int n = read(one, 0, 1);
        return n == -1 ? -1 : one[0] & 0xFF;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        // A zero-length request returns 0 without touching the raw stream.
        if (length == 0) {
            return 0;
        }
        int n = stream.read(buffer, offset, length);
        // For example, 100 bytes read as 60 then 40, then -1, report 60, 100, then finished with
        // 100 and true.
        if (n == -1) {
            finish(true);
        } else if (n > 0) {
            total += n;
            listener.onBytesRead(total);
        }
        return n;
    }

    @Override
    public void close() throws IOException {
        try {
            stream.close();
        } finally {
            // The finally block reports the close even when stream.close throws. If the end was
            // already reached, finish does nothing and reachedEnd stays true.
            finish(false);
        }
    }
}
