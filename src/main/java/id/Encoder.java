/*
 * One method that writes a value into a context and may throw IOException.
 */
package id;

import java.io.IOException;

public interface Encoder<TValue, TContext> {
    void encode(TValue value, TContext context) throws IOException;
}
