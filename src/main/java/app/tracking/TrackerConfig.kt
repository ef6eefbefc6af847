/*
 * Holds tracker settings: a context, identifiers, channel, app key, a debug flag, merchant and
 * shop ids, and optional JSON super properties, all mutable after construction. The nested Builder
 * gathers these through Java-style setters that return nothing and chainable methods that return
 * the builder. build passes the builder's current values into a new TrackerConfig, so each call
 * yields a separate instance.
 */
package app.tracking

import android.content.Context
import org.json.JSONObject

class TrackerConfig(
    var context: Context?,
    var utdid: String,
    var channel: String?,
    var distinctId: String,
    var appKey: String,
    var debugMode: Boolean,
    var merchantId: String = "",
    var shopId: String = "",
    var superProperties: JSONObject? = null
) {
    class Builder {
        private var context: Context? = null
        /**
         * The setter is renamed on the JVM because its default name would clash with the explicit
         * setUtdid(String). channel and debugMode are renamed for the same reason with setChannel
         * and setDebugMode.
         */
        @set:JvmName("assignUtdid") var utdid = ""
        @set:JvmName("assignChannel") var channel: String? = ""
        private var distinctId = ""
        private var appKey = ""
        @set:JvmName("assignDebugMode") var debugMode: Boolean = false
        var merchantId = ""
        var shopId = ""
        private var superProperties: JSONObject? = null

        /**
         * A field that was never set keeps its default: an empty string, a null context or super
         * properties, and debugMode false.
         */
        fun build() = TrackerConfig(
            context,
            utdid,
            channel,
            distinctId,
            appKey,
            debugMode,
            merchantId,
            shopId,
            superProperties
        )

        fun setDebugMode(debugMode: Boolean) {
            this.debugMode = debugMode
        }

        fun setContext(context: Context) {
            this.context = context
        }

        /**
         * setDebug is an alias of setDebugMode and stores the same flag.
         */
        fun setDebug(debugMode: Boolean) = setDebugMode(debugMode)

        fun setChannel(channel: String) {
            this.channel = channel
        }

        fun setAppKey(appKey: String) {
            this.appKey = appKey
        }

        fun context(context: Context) = apply { this.context = context }

        fun utdid(utdid: String) = apply { this.utdid = utdid }

        /**
         * The chained form goes through setDistinctId, so it behaves exactly as that setter does
         * while still returning the builder.
         */
        fun distinctId(distinctId: String) = apply { setDistinctId(distinctId) }

        fun superProperties(superProperties: JSONObject) = apply { this.superProperties = superProperties }

        fun setUtdid(utdid: String) {
            this.utdid = utdid
        }

        // The given distinct id is not kept by the builder
        fun setDistinctId(distinctId: String) {
        }

    }
}
