// Stand-in for Firebase Crashlytics' report JSON transform (not served) under its compiled name: the callback
// each report part is read with (a_2) and the stack frame reader (a).
package yc

import android.util.JsonReader
import xc.Frame

object b_2 {
    /** Reads one value of a report from the reader. */
    fun interface a_2<T> {
        fun c(reader: JsonReader): T
    }

    /** Reads one stack frame object; unknown fields are skipped. */
    @JvmStatic
    fun a(reader: JsonReader): Frame {
        var pc: Long? = null
        var symbol: String? = null
        var file: String? = null
        var offset: Long? = null
        var importance: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "pc" -> pc = reader.nextLong()
                "symbol" -> symbol = reader.nextString() ?: throw NullPointerException("Null symbol")
                "file" -> file = reader.nextString()
                "offset" -> offset = reader.nextLong()
                "importance" -> importance = reader.nextInt()
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        val missing = StringBuilder()
        if (pc == null) missing.append(" pc")
        if (symbol == null) missing.append(" symbol")
        if (offset == null) missing.append(" offset")
        if (importance == null) missing.append(" importance")
        if (missing.isNotEmpty()) throw IllegalStateException("Missing required properties:$missing")
        return Frame(pc!!, symbol!!, file, offset!!, importance!!)
    }
}
