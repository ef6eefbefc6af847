/*
 * An Encoder that writes one value to a ValueEncoderContext.
 */
package id;

public interface ValueEncoder<T> extends Encoder<T, ValueEncoderContext> {
}
