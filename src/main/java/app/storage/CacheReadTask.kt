/*
 * Does one of two jobs, chosen by type. With 0, it reads a FileCache's file from app storage under
 * the cache's lock and parses the JSON through CacheEntryParser. With any other value, it returns
 * NotificationRegistrar.getRegistrationToken(). The object argument is cast to the type that
 * branch expects, so a mismatched pair throws ClassCastException.
 */
package app.storage

import app.analytics.factory.NotificationReportManager
import app.notification.NotificationRegistrar
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.util.concurrent.Callable
import org.json.JSONException
import org.json.JSONObject

class CacheReadTask(private val `object`: Any, private val type: Int) : Callable<Any?> {
    @Throws(IOException::class)
    override fun call(): Any? {
        when (type) {
            0 -> {
                val cache = `object` as FileCache

                // Locking on the cache instance keeps this read from overlapping any code that
                // synchronizes on that same instance.
                synchronized(cache) {
                    var ins: FileInputStream? = null
                    try {
                        ins = cache.context.openFileInput(cache.path)

                        val size = ins.available()

                        val buffer = ByteArray(size)
                        ins.read(buffer, 0, size)

                        val content = String(buffer, Charsets.UTF_8)
                        return CacheEntryParser.parse(JSONObject(content))
                    } catch (ignore: JSONException) {
                    } catch (ignore: FileNotFoundException) {
                    } finally {
                        ins?.close()
                    }
                }

                // Reached when the file is missing or its content is not valid JSON. Other
                // IOExceptions propagate to the caller.
                return null
            } // Read cache file asynchronously
            else -> {
                val extension =
                    `object` as NotificationReportManager
                return NotificationRegistrar.getRegistrationToken()
            } // Retrieve registration token asynchronously
        }
    }
}
