/*
 * Holds the listener interface the response stream wrapper reports to.
 */
package wrappers;

/** Types shared by the stream wrappers. */
public final class StreamWrapperFactory {
    /**
     * The private constructor keeps this class a namespace only.
     */
    private StreamWrapperFactory() {
    }

    /** Told how a wrapped response stream is being read. */
    public interface Listener {
        /** More bytes arrived; total counts all bytes read so far. */
        void onBytesRead(long total);

        /** The stream ended (total bytes read) or was closed before its end. */
        void onFinished(long total, boolean reachedEnd);
    }
}
