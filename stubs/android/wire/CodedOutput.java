/* Stand-in for the protobuf-lite coded output stream (protobuf-javalite is not served): only the members this app calls, written from its callers. */
package wire;

import java.io.IOException;

/** Writes protobuf wire-format values: tags, varints and raw bytes. */
public abstract class CodedOutput {

    public abstract void writeRawByte(int value) throws IOException;

    public abstract void writeRawBytes(byte[] value, int offset, int length) throws IOException;

    /** Bytes still free in the destination. */
    public abstract int spaceLeft();

    /** An unsigned varint: seven bits a byte, the high bit set on every byte but the last. */
    public final void writeUInt32NoTag(int value) throws IOException {
        while ((value & ~0x7F) != 0) {
            writeRawByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        writeRawByte(value);
    }

    public final void writeTag(int fieldNumber, int wireType) throws IOException {
        writeUInt32NoTag((fieldNumber << 3) | wireType);
    }

    /** A length-delimited field: tag, byte count, then the bytes. */
    public final void writeByteArray(int fieldNumber, byte[] value) throws IOException {
        writeTag(fieldNumber, WIRE_LENGTH_DELIMITED);
        writeUInt32NoTag(value.length);
        writeRawBytes(value, 0, value.length);
    }

    public static final int WIRE_LENGTH_DELIMITED = 2;

    /** How many bytes writeUInt32NoTag takes for value. */
    public static int uInt32Size(int value) {
        int size = 1;
        while ((value & ~0x7F) != 0) {
            size++;
            value >>>= 7;
        }
        return size;
    }

    /** How many bytes writeByteArray takes for a field with a value of the given length. */
    public static int byteArraySize(int fieldNumber, int length) {
        return uInt32Size(fieldNumber << 3) + uInt32Size(length) + length;
    }

    /** Writes into the first length bytes of a caller-owned array; writing past them fails. */
    public static final class ArrayOutput extends CodedOutput {
        private final byte[] buffer;
        private final int limit;
        private int position;

        public ArrayOutput(byte[] buffer, int length) {
            if ((length | (buffer.length - length)) < 0) {
                throw new IllegalArgumentException("length " + length + " does not fit an array of " + buffer.length);
            }
            this.buffer = buffer;
            this.limit = length;
            this.position = 0;
        }

        @Override
        public void writeRawByte(int value) throws IOException {
            if (position >= limit) {
                throw new IOException("Out of space: position " + position + ", limit " + limit);
            }
            buffer[position++] = (byte) value;
        }

        @Override
        public void writeRawBytes(byte[] value, int offset, int length) throws IOException {
            if (length > limit - position) {
                throw new IOException("Out of space: position " + position + ", limit " + limit + ", writing " + length);
            }
            System.arraycopy(value, offset, buffer, position, length);
            position += length;
        }

        @Override
        public int spaceLeft() {
            return limit - position;
        }
    }
}
