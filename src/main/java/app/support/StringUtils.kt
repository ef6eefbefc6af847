/*
 * Provides a ComponentFactory that hands creation to TransportRegistrar, plus static helpers
 * callable from Java for null-checked lengths, unsigned addition, string concatenation and debug
 * logging.
 */
package app.support

import com.alipay.mobile.nebula.util.H5Log
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.datatransport.TransportRegistrar
import kotlin.jvm.internal.Intrinsics

class StringUtils : ComponentFactory<Any?> {

    override fun create(container: ComponentContainer): Any? =
        TransportRegistrar.`_lambda$getComponents$0`(container)

    companion object {
        // Throws NullPointerException naming the given parameter if either argument is null, then
        // returns the sequence length.
        @JvmStatic
        fun checkedLength(
            sequence: CharSequence?,
            sequenceParamName: String,
            function: Function1<*, *>?,
            functionParamName: String
        ): Int {
            Intrinsics.checkNotNullParameter(sequence, sequenceParamName)
            Intrinsics.checkNotNullParameter(function, functionParamName)
            return sequence!!.length
        }

        // Addition wraps modulo 2^32, and a negative increment converts to a large UInt, so
        // plusUInt(5u, -1) gives 4u and plusUInt(UInt.MAX_VALUE, 1) gives 0u.
        @JvmStatic
        fun plusUInt(value: UInt, increment: Int): UInt = value + increment.toUInt()

        // Appends to the given builder without clearing it, so any earlier contents start the
        // result, and a null part appends the text null.
        @JvmStatic
        fun concat(builder: StringBuilder, first: String?, second: String?, third: String?): String {
            builder.append(first)
            builder.append(second)
            builder.append(third)
            return builder.toString()
        }

        @JvmStatic
        fun concat(
            builder: StringBuilder,
            first: String?,
            second: String?,
            third: String?,
            fourth: String?
        ): String {
            builder.append(first)
            builder.append(second)
            builder.append(third)
            builder.append(fourth)
            return builder.toString()
        }

        // The int is appended to the message as text, so message "count " with value 3 logs "count
        // 3" under tag.
        @JvmStatic
        fun logInt(message: String, value: Int, tag: String) {
            H5Log.d(tag, message + value)
        }
    }
}
