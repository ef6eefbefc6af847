/*
 * Declares the chunked byte source that callers read until -1 and then close.
 */
package sources;

import java.io.IOException;

/** A source of response bytes, read in chunks until it reports -1. */
public interface RawStream {
    /** Reads up to length bytes into buffer at offset; the count read, or -1 at the end. */
    int read(byte[] buffer, int offset, int length) throws IOException;

    void close() throws IOException;
}
