/*
 * Wraps a named Mixpanel event; execute tracks it through the shared MixpanelHelper instance and
 * does nothing before that instance exists. The nested builder collects the name and properties
 * through chainable setters.
 */
package analytics

import android.content.Context
import app.tracking.EventStrategy
import org.json.JSONObject

/**
 * One Mixpanel event (a name and its properties); running it sends it through MixpanelHelper.
 */
class MixpanelEvent(val name: String, val properties: JSONObject) : EventStrategy {

    override fun execute() {
        MixpanelHelper.getMixpanel()?.track(name, properties)
    }

    open class MixpanelEventBuilder(val context: Context?) {
        /**
         * JvmName renames the generated property setters so they do not clash on the JVM with the
         * chainable setName and setProperties.
         */
        @set:JvmName("assignName")
        var name: String = ""
        @set:JvmName("assignProperties")
        var properties: JSONObject = JSONObject()

        fun setName(name: String): MixpanelEventBuilder = apply { this.name = name }

        fun setProperties(properties: JSONObject): MixpanelEventBuilder = apply { this.properties = properties }

        fun properties(properties: JSONObject): MixpanelEventBuilder = setProperties(properties)

        /**
         * Puts into the current properties object, so a later setProperties or properties call
         * replaces the object and drops keys added here.
         */
        fun property(key: String, value: Any?): MixpanelEventBuilder = apply { properties.put(key, value) }

        fun build(): MixpanelEvent = MixpanelEvent(name, properties)
    }

    /** The same builder under the shorter name some screens use. */
    class Builder(context: Context?) : MixpanelEventBuilder(context)
}
