package app.tracking

import android.content.Context

class TrackerConfig(
    var context: Context?,
    var utdid: String,
    var channel: String?,
    var distinctId: String,
    var appKey: String,
    var debugMode: Boolean
) {
    class Builder {
        private var context: Context? = null
        private var utdid = ""
        /**
         * Unlike context, channel starts as an empty string rather than null.
         */
        private var channel: String? = ""
        private var distinctId = ""
        private var appKey = ""
        private var debugMode: Boolean = false

        /**
         * Every field keeps its default unless its setter was called, and a build with no setters
         * has a null context.
         */
        fun build() = TrackerConfig(
            context,
            utdid,
            channel,
            distinctId,
            appKey,
            debugMode
        )

        fun setDebugMode(debugMode: Boolean) {
            this.debugMode = debugMode
        }

        fun setContext(context: Context) {
            this.context = context
        }

        /**
         * There are no setters for channel or app key, so builds keep their defaults.
         */
        fun setUtdid(utdid: String) {
            this.utdid = utdid
        }

        // The given distinct id is not kept by the builder
        fun setDistinctId(distinctId: String) {
        }

    }
}
