/*
 * Acts as an adapter for several callback and factory interfaces, and its companion writes tagged
 * fields into a Parcel. Each field starts with an int that combines the id with size information.
 * Fixed-size values keep their size in the upper 16 bits of that int. Variable-size values reserve
 * a separate size int, which beginObjectHeader and finishObjectHeader fill in once the payload is
 * written. A null object writes nothing, so its field is absent, while a null element inside an
 * array or list is written as 0.
 */
package app.support

import analytics.AnalyticsListener
import analytics.ReservedNameList
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import callback.BundleCallback
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import app.dialog3.AppDialog
import encoder.EncodeOptions
import encoder.FileEncoder
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import json.JsonUtils
import lifecycle.ListenerRegistry
import lifecycle.StartListener
import measurement.AnalyticsHolder
import motion.MotionPath
import colors.ColorResources
import storage.FileIo
import tracking.AnalyticsInterface

open class ParcelUtils : FileEncoder, AnalyticsListener, ListenerRegistry, AnalyticsInterface,
    ComponentFactory<Any?>, BundleCallback {

    override fun encode(data: Any?, file: File?, options: EncodeOptions?): Boolean {
        // Data that is not a ByteBuffer fails this cast with ClassCastException, which the catch
        // below does not cover.
        val buffer = data as ByteBuffer?
        var written = false
        try {
            FileIo.writeToFile(buffer, file)
            written = true
        } catch (e: IOException) {
            // a failed write is reported as false
        }
        return written
    }

    override fun addListener(listener: StartListener) {
        // Fires onStart at once and keeps no reference, so removeListener has nothing to undo.
        listener.onStart()
    }

    /**
     * Any value that is not a List throws ClassCastException here.
     */
    override fun getCacheKey(value: Any): String = JsonUtils.stringify(value as List<*>?)

    override fun getGlobalConfig(): Any {
        val reservedNames = ReservedNameList.names
        return AnalyticsHolder.supplier.get().flagValue()
    }

    override fun removeListener(listener: StartListener?) {}

    override fun create(container: ComponentContainer): Any? =
        AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)

    override fun onBundle(bundle: Bundle?) {}

    /**
     * Always throws, so moveTo works only through an override in a subclass.
     */
    open fun moveTo(x: Float, y: Float, path: MotionPath?) {
        throw NullPointerException()
    }

    companion object {
        /**
         * Separate instance from SHARED, but the class holds no fields, so the two behave the
         * same.
         */
        @JvmField
        val INSTANCE = ParcelUtils()

        @JvmField
        val USER_PROPERTY_NAMES = arrayOf(
            "firebase_last_notification", "first_open_time", "first_visit_time",
            "last_deep_link_referrer", "user_id", "last_advertising_id_reset", "first_open_after_install",
            "lifetime_user_engagement", "session_user_engagement", "non_personalized_ads", "ga_session_number",
            "ga_session_id", "last_gclid", "session_number", "session_id"
        )

        @JvmField
        val USER_PROPERTY_SHORT_NAMES = arrayOf(
            "_ln", "_fot", "_fvt", "_ldl", "_id", "_lair", "_fi", "_lte", "_se", "_npa",
            "_sno", "_sid", "_lgclid", "_sno", "_sid"
        )

        @JvmField
        val SHARED = ParcelUtils()

        @JvmField
        var EASING_NAMES = arrayOf("standard", "accelerate", "decelerate", "linear")

        // mask bits 2 and 4 drop attr and fallback, as for omitted default arguments
        @JvmStatic
        fun resolveColor(dialog: AppDialog, attr: Int?, fallback: (() -> Int)?, mask: Int): Int {
            // Example: mask 6 has bits 2 and 4 set, so both values become null and the result
            // comes from ColorResources.getColor(context, 0).
            val colorAttr = if (mask and 2 != 0) null else attr
            val fallbackColor = if (mask and 4 != 0) null else fallback
            val context = dialog.context
            return if (colorAttr != null) {
                val array = context.theme.obtainStyledAttributes(intArrayOf(colorAttr))
                try {
                    val resolved = array.getColor(0, 0)
                    // An unresolved attribute gives the default 0, which is the only case where
                    // the fallback lambda runs, and only if one was given.
                    if (resolved == 0 && fallbackColor != null) fallbackColor() else resolved
                } finally {
                    // Recycling in finally releases the TypedArray even when getColor or the
                    // fallback throws.
                    array.recycle()
                }
            } else {
                ColorResources.getColor(context, 0)
            }
        }

        @JvmStatic
        fun writeBoolean(parcel: Parcel, id: Int, value: Boolean) {
            // 0x40000 is 4 shifted left by 16, matching the four-byte int that follows. True is
            // stored as 1 and false as 0.
            parcel.writeInt(id or 0x40000)
            parcel.writeInt(if (value) 1 else 0)
        }

        @JvmStatic
        fun writeBundle(parcel: Parcel, id: Int, bundle: Bundle?) {
            // A null bundle writes nothing, so the field is left out rather than encoded as null;
            // writeBinder, writeParcelable and writeString do the same.
            if (bundle == null) {
                return
            }
            // The returned start must be passed to finishObjectHeader after the payload, or the
            // reserved size stays 0.
            val startPosition = beginObjectHeader(parcel, id)
            parcel.writeBundle(bundle)
            finishObjectHeader(parcel, startPosition)
        }

        @JvmStatic
        fun writeBinder(parcel: Parcel, id: Int, binder: IBinder?) {
            if (binder == null) {
                return
            }
            val startPosition = beginObjectHeader(parcel, id)
            parcel.writeStrongBinder(binder)
            finishObjectHeader(parcel, startPosition)
        }

        @JvmStatic
        fun writeInt(parcel: Parcel, id: Int, value: Int) {
            parcel.writeInt(id or 0x40000)
            parcel.writeInt(value)
        }

        @JvmStatic
        fun writeLong(parcel: Parcel, id: Int, value: Long) {
            // 0x80000 is 8 shifted left by 16, matching the eight-byte long written after the
            // header.
            parcel.writeInt(id or 0x80000)
            parcel.writeLong(value)
        }

        @JvmStatic
        fun writeParcelable(parcel: Parcel, id: Int, parcelable: Parcelable?, flags: Int) {
            if (parcelable == null) {
                return
            }
            val startPosition = beginObjectHeader(parcel, id)
            parcelable.writeToParcel(parcel, flags)
            finishObjectHeader(parcel, startPosition)
        }

        @JvmStatic
        fun writeString(parcel: Parcel, id: Int, value: String?) {
            if (value == null) {
                return
            }
            val startPosition = beginObjectHeader(parcel, id)
            parcel.writeString(value)
            finishObjectHeader(parcel, startPosition)
        }

        @JvmStatic
        fun writeParcelableArray(parcel: Parcel, id: Int, parcelables: Array<out Parcelable?>?, flags: Int) {
            if (parcelables == null) {
                return
            }
            val startPosition = beginObjectHeader(parcel, id)
            val length = parcelables.size
            // The count comes first, then one entry per slot: 0 for a null element, or a size int
            // followed by the payload.
            parcel.writeInt(length)
            for (index in 0 until length) {
                val parcelable = parcelables[index]
                if (parcelable == null) {
                    parcel.writeInt(0)
                } else {
                    writeParcelableInternal(parcel, parcelable, flags)
                }
            }
            finishObjectHeader(parcel, startPosition)
        }

        @JvmStatic
        fun writeParcelableList(parcel: Parcel, id: Int, list: List<*>?) {
            if (list == null) {
                return
            }
            val startPosition = beginObjectHeader(parcel, id)
            val size = list.size
            parcel.writeInt(size)
            for (index in 0 until size) {
                // Every element must be Parcelable or null, and anything else throws
                // ClassCastException here. Elements are written with flags 0.
                val parcelable = list[index] as Parcelable?
                if (parcelable == null) {
                    parcel.writeInt(0)
                } else {
                    writeParcelableInternal(parcel, parcelable, 0)
                }
            }
            finishObjectHeader(parcel, startPosition)
        }

        // writes the field header with a size placeholder and returns where the payload starts
        @JvmStatic
        fun beginObjectHeader(parcel: Parcel, id: Int): Int {
            // -0x10000 sets all of the upper 16 bits, so the size goes in the next int instead.
            // That int stays a 0 placeholder until finishObjectHeader fills it.
            parcel.writeInt(id or -0x10000)
            parcel.writeInt(0)
            return parcel.dataPosition()
        }

        // fills in the payload size left open by beginObjectHeader
        @JvmStatic
        fun finishObjectHeader(parcel: Parcel, startPosition: Int) {
            val endPosition = parcel.dataPosition()
            // The size int sits 4 bytes before startPosition. Example: with the header at 100 and
            // the payload from 108 to 120, 12 is written at 104 and the position returns to 120
            // for the next field.
            parcel.setDataPosition(startPosition - 4)
            parcel.writeInt(endPosition - startPosition)
            parcel.setDataPosition(endPosition)
        }

        // writes a presence marker, then replaces it with the written size
        @JvmStatic
        fun writeParcelableInternal(parcel: Parcel, parcelable: Parcelable, flags: Int) {
            val markerPosition = parcel.dataPosition()
            // The 1 only reserves the slot; it is overwritten below, so the final entry holds the
            // payload size.
            parcel.writeInt(1)
            val startPosition = parcel.dataPosition()
            parcelable.writeToParcel(parcel, flags)
            val endPosition = parcel.dataPosition()
            parcel.setDataPosition(markerPosition)
            // Example: with the marker at 200 and the payload from 204 to 228, 24 replaces the 1
            // and writing resumes at 228.
            parcel.writeInt(endPosition - startPosition)
            parcel.setDataPosition(endPosition)
        }
    }
}
