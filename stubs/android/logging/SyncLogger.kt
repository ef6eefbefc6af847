/* Stand-in for the logger of the maker's sync (long-connection) SDK (not served): written from
   common/util/CommonUtils2's calls, only the members it uses. Writes to the Android log. */
package logging

import android.util.Log

open class SyncLogger {
    fun verbose(tag: String?, message: String?) { Log.v(tag, message ?: "") }
    fun debug(tag: String?, message: String?) { Log.d(tag, message ?: "") }
    fun info(tag: String?, message: String?) { Log.i(tag, message ?: "") }
    fun warning(tag: String?, message: String?) { Log.w(tag, message ?: "") }
    fun error(tag: String?, message: String?) { Log.e(tag, message ?: "") }
}
