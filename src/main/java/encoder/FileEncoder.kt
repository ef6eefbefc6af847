/*
 * Gives Glide's Options a local alias and declares the encoder contract. Implementations receive
 * possibly null data, file and options.
 */
package encoder

import java.io.File

/** Glide's options for an encode, as the app's encoders take them. */
typealias EncodeOptions = com.bumptech.glide.load.Options

/**
 * Writes a decoded value to a cache file, as Glide's Encoder does (ParcelUtils writes ByteBuffers);
 * true when the write finished.
 */
interface FileEncoder {
    fun encode(data: Any?, file: File?, options: EncodeOptions?): Boolean
}
