/* Stand-in for the log factory of the maker's sync (long-connection) SDK (not served): written from
   common/util/CommonUtils2's calls. Hands out the one shared logger. */
package logfactory

import logging.SyncLogger

object SyncLogProvider {
    private val logger = SyncLogger()

    @JvmStatic
    fun getLogger(): SyncLogger = logger
}
