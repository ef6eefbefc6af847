/*
 * Holds one process-wide, nullable Context that callers set and read.
 */
package app.context

import android.annotation.SuppressLint
import android.content.Context

@SuppressLint("StaticFieldLeak")
object ContextHolder {
    var context: Context? = null
}
