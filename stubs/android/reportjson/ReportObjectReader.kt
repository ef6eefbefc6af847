// Stand-in for Firebase Crashlytics' report JSON transform (not served): the generic reader a
// report-part parser hands its JsonReader to. Reads one JSON value, objects keeping their field order.
package reportjson

import android.util.JsonReader
import android.util.JsonToken
import java.io.IOException

object ReportObjectReader {
    /** Reads the next value: an object as a name-to-value map, an array as a list, or a scalar. */
    @JvmStatic
    @Throws(IOException::class)
    fun read(reader: JsonReader): Any? = when (reader.peek()) {
        JsonToken.BEGIN_OBJECT -> {
            val fields = LinkedHashMap<String, Any?>()
            reader.beginObject()
            while (reader.hasNext()) {
                fields[reader.nextName()] = read(reader)
            }
            reader.endObject()
            fields
        }
        JsonToken.BEGIN_ARRAY -> {
            val items = ArrayList<Any?>()
            reader.beginArray()
            while (reader.hasNext()) {
                items.add(read(reader))
            }
            reader.endArray()
            items
        }
        JsonToken.BOOLEAN -> reader.nextBoolean()
        JsonToken.NULL -> {
            reader.nextNull()
            null
        }
        JsonToken.NUMBER -> {
            val text = reader.nextString()
            text.toLongOrNull() ?: text.toDouble()
        }
        else -> reader.nextString()
    }
}
