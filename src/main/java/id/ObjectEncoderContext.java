/*
 * Takes named fields: each add call labels a value with a FieldDescriptor and returns a context,
 * so calls can be chained.
 */
package id;

import java.io.IOException;

public interface ObjectEncoderContext {
    ObjectEncoderContext addObject(FieldDescriptor fieldDescriptor, Object obj) throws IOException;

    ObjectEncoderContext addInt(FieldDescriptor fieldDescriptor, int value) throws IOException;

    ObjectEncoderContext addLong(FieldDescriptor fieldDescriptor, long value) throws IOException;

    ObjectEncoderContext addBoolean(FieldDescriptor fieldDescriptor, boolean bool) throws IOException;
}
