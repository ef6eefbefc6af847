// Stand-in for Firebase Crashlytics' report model (not served): the charset its report text is read in.
package reportmodel

import java.nio.charset.Charset

object CrashReport {
    @JvmField
    val UTF_8: Charset = Charsets.UTF_8
}
