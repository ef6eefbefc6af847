package app.support

/** Unsigned reads for the Java helpers (Kotlin's unsigned types can't be built from Java). */
object UnsignedBoxing {
    /** The byte at index as a boxed UByte, so a raw -1 reads as 255. */
    @JvmStatic
    fun uByteAt(array: ByteArray, index: Int): Any = array[index].toUByte()
}
