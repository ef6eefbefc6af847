/*
 * An Encoder that writes its value to an ObjectEncoderContext.
 */
package id;

public interface ObjectEncoder<T> extends Encoder<T, ObjectEncoderContext> {
}
