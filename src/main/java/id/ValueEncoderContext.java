/*
 * Takes bare values with no field names; each call returns a context for chaining.
 */
package id;

import java.io.IOException;

public interface ValueEncoderContext {
    ValueEncoderContext encodeString(String str) throws IOException;

    ValueEncoderContext encodeBoolean(boolean value) throws IOException;
}
