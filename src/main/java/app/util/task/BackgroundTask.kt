/*
 * Runs one of two jobs as a Callable, chosen by type. With 0 it writes a pending user id from a
 * UserMetadata to that user's user-data file and returns null. With any other value it treats the
 * object as a String, encodes it into a CODE_128 bitmap through QrCodeUtils and returns that
 * bitmap.
 */
package app.util.task

import com.google.firebase.crashlytics.internal.common.CommonUtils
import com.google.firebase.crashlytics.internal.metadata.MetaDataStore
import com.google.firebase.crashlytics.internal.metadata.UserIdJson
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.google.zxing.BarcodeFormat
import java.io.BufferedWriter
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.util.concurrent.Callable
import qrcode.QrCodeUtils

/**
 * A background task to run.
 */
class BackgroundTask(
        val `object`: Any?,
        val type: Int
) : Callable<Any?> {

    override fun call(): Any? {
        // The type and the object must agree: 0 needs a UserMetadata and every other value needs a
        // String, or the unchecked cast throws ClassCastException.
        return when (type) {
            0 -> {
                val persistedEvent = `object` as UserMetadata
                val eventsToPersist: String?
                var isMarked = false

                // Checking the mark, reading the reference and clearing the mark all happen under
                // one lock, so another thread locking the same object cannot change the value
                // between the read and the reset.
                synchronized(persistedEvent.pendingValue) {
                    isMarked = persistedEvent.pendingValue.isMarked
                    if (isMarked) {
                        eventsToPersist = persistedEvent.pendingValue.reference
                        persistedEvent.pendingValue.set(eventsToPersist, false)
                    } else {
                        eventsToPersist = null
                    }
                }

                // The file is written only after the lock is released, so slow disk I/O does not
                // block threads waiting on pendingValue.
                if (isMarked) {
                    val file = persistedEvent.store.fileStore.getFile(persistedEvent.fileKey, "user-data")
                    var writer: BufferedWriter? = null
                    try {
                        val eventString = UserIdJson(eventsToPersist).toString()
                        writer = BufferedWriter(
                                OutputStreamWriter(
                                        FileOutputStream(file),
                                        MetaDataStore.CHARSET
                                )
                        )
                        writer.write(eventString)
                        writer.flush()
                    } catch (e: Exception) {
                        // Write failures are ignored; the writer is still closed below.
                    } finally {
                        CommonUtils.a(writer)
                    }
                }
                null
            }
            else -> QrCodeUtils.encodeQrBitmap(
                    `object` as String,
                    BarcodeFormat.CODE_128,
                    3000
            )
        }
    }
}
