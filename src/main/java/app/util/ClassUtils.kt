/*
 * Static helpers for building strings, debug logging, building qualified names, service lookup and
 * a null check, each exposed to Java through @JvmStatic.
 */
package app.util

import com.alipay.mobile.nebula.util.H5Log
import java.util.ServiceConfigurationError
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import service.ServiceProvider
import serviceimpl.DefaultServiceProvider

object ClassUtils {

    @JvmStatic
    fun appendClassName(type: Class<*>, builder: StringBuilder, suffix: String): String {
        // The caller's builder is changed in place, so it keeps the class name and suffix
        // afterwards; String::class.java with suffix ".x" returns the prior contents plus
        // "java.lang.String.x".
        builder.append(type.name)
        builder.append(suffix)
        return builder.toString()
    }

    // label names the expression in the message thrown when the child is null
    @JvmStatic
    fun childFqName(segment: String, parent: FqName, label: String): FqName {
        // When child is null, the exception message is built from label, so label "fq" gives "fq
        // must not be null".
        val child = parent.child(Name.identifier(segment))
            ?: throw NullPointerException("$label must not be null")
        return child
    }

    @JvmStatic
    fun logDebug(builder: StringBuilder, prefix: String, tag: String) {
        // The prefix goes after any existing contents, so the logged text ends with it and the
        // builder stays changed.
        builder.append(prefix)
        H5Log.d(tag, builder.toString())
    }

    @JvmStatic
    fun serviceIterator(): Iterator<ServiceProvider> {
        try {
            // The iterator yields exactly one DefaultServiceProvider; any Throwable while creating
            // it is rethrown as ServiceConfigurationError, keeping its message and cause.
            return arrayOf<ServiceProvider>(DefaultServiceProvider()).asList().iterator()
        } catch (th: Throwable) {
            throw ServiceConfigurationError(th.message, th)
        }
    }

    @JvmStatic
    fun ensureNull(value: Any?) {
        // Any non-null value throws ClassCastException, while null returns normally.
        if (value != null) {
            throw ClassCastException()
        }
    }
}
