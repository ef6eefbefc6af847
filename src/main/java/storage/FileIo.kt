/*
 * A Kotlin entry point that Java encoders call statically to write a ByteBuffer to a file.
 */
package storage

import com.bumptech.glide.util.ByteBufferUtil
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer

/** File writes for the app's cache encoders. */
object FileIo {
    /** Writes the buffer's bytes to the file (Glide's ByteBufferUtil.toFile, which takes neither null); a failed write throws IOException. */
    @JvmStatic
    @Throws(IOException::class)
    fun writeToFile(buffer: ByteBuffer?, file: File?) {
        // The !! checks throw NullPointerException before Glide is reached when either argument is
        // null.
        ByteBufferUtil.toFile(buffer!!, file!!)
    }
}
