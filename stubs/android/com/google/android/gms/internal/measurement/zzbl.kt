/* Stand-in for the script command ids of Google's measurement SDK (play-services-measurement, not served):
   written from common/util/CommonUtils2's call zzbl.zza(id), which yields the command for an id or null. */
package com.google.android.gms.internal.measurement

class zzbl private constructor(val id: Int) {
    /** Name of the command for messages (BridgeUtils' argument-count error); the stand-in knows commands by id only. */
    fun name(): String = "command $id"

    companion object {
        private val commands = HashMap<Int, zzbl>()

        /** The command for a non-negative id (one instance per id), null for a negative id. */
        @JvmStatic
        fun zza(id: Int): zzbl? = if (id < 0) null else synchronized(commands) { commands.getOrPut(id) { zzbl(id) } }
    }
}
