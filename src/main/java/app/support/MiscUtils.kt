/*
 * Static helpers callable from Java, none of which holds state.
 */
package app.support

import com.alipay.mobile.nebula.util.H5Log
import kotlin.jvm.internal.Intrinsics

object MiscUtils {

    /**
     * Replaces any value already under key with a new empty list and returns that same list for
     * the caller to fill.
     */
    @JvmStatic
    fun putNewList(map: MutableMap<Any?, Any?>, key: Any?): ArrayList<Any?> {
        val list = ArrayList<Any?>()
        map[key] = list
        return list
    }

    /**
     * Throws NullPointerException naming the given parameter if either argument is null, then
     * returns the sequence's iterator.
     */
    @JvmStatic
    fun checkedIterator(
        sequence: Sequence<*>?,
        sequenceParamName: String,
        function: Function1<*, *>?,
        functionParamName: String
    ): Iterator<*> {
        Intrinsics.checkNotNullParameter(sequence, sequenceParamName)
        Intrinsics.checkNotNullParameter(function, functionParamName)
        return sequence!!.iterator()
    }

    @JvmStatic
    fun logBoolean(message: String, value: Boolean, tag: String) {
        H5Log.d(tag, message + value)
    }

    /**
     * Example: value 5, offset 1, scale 2 and shift 3 give (5 - 1) * 2 + 3 = 11.
     */
    @JvmStatic
    fun shiftAndScale(value: Float, offset: Float, scale: Float, shift: Float): Float {
        return (value - offset) * scale + shift
    }
}
