// Stand-in for Firebase Crashlytics' report JSON transform (CrashlyticsReportJsonTransform: its
// report encoder and the ObjectParser callback each report part is read with); Crashlytics is not
// served. Only what the app's merged parsers call.
package reportjson

import android.util.JsonReader
import java.io.IOException

object ReportJsonParser {
    /** The report encoder the transform keeps; the parsers read it but do not use it. */
    @JvmField
    val converter: Any = Any()

    /** Reads one report object from the reader. */
    interface ParseCallback {
        @Throws(IOException::class)
        fun parse(jsonParser: JsonReader): Any
    }
}
