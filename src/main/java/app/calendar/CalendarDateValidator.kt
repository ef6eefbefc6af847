/*
 * Implements a calendar date validator that enables only dates in a rolling seven-day window
 * ending now, and answers its other interfaces with fixed values, a fresh map, a narrowed flag
 * value or empty callbacks. The companion object holds a lazily filled class-loader lookup.
 * getLoader caches the result of loadContextClassLoader. That method reuses the stored loader
 * thread or asks findLoaderThread for one, which searches the main thread's thread group and
 * starts a new thread when none matches. The three lookup methods are @Synchronized. Because a
 * null loader is never cached, each call retries until a thread and loader are found.
 */
package app.calendar

import android.os.Looper
import fa.FeatureFlags
import id.dana.food.baseui.richview.calendarView.DanaCalendarView
import id.dana.kasir.R
import ka.SharedState
import ka.ValueSupplier
import pa.ResolveInput
import pa.Resolver
import pe.ObjectFactory
import sharing.ProgressNotifier
import java.util.Calendar
import java.util.concurrent.ConcurrentHashMap

open class CalendarDateValidator() : ValueSupplier, DanaCalendarView.DateValidator,
        ProgressNotifier.Listener, ObjectFactory, Resolver {

    constructor(value: Int) : this()

    override fun create(): Any {
        // Each call returns a new, empty ConcurrentHashMap, so callers never share state through
        // it; like any ConcurrentHashMap it rejects null keys and values.
        return ConcurrentHashMap<Any, Any>()
    }

    // Accepts dates from the last seven days up to now.
    override fun isDateEnabled(selectedDate: Long): Boolean {
        val today = Calendar.getInstance().timeInMillis
        // The second Calendar is seeded from the same reading as today, so both bounds come from
        // one clock read and cannot drift apart between calls.
        val sevenDaysBefore = Calendar.getInstance().apply {
            timeInMillis = today
            add(Calendar.DATE, -7)
        }.timeInMillis

        // The window excludes its lower end and includes its upper end. A date exactly seven
        // calendar days ago is rejected, the current instant is accepted, and any later instant is
        // rejected. Because Calendar.DATE moves whole calendar days, the span can differ from 7×24
        // hours across a daylight-saving change.
        return selectedDate <= today && selectedDate > sevenDaysBefore
    }

    override fun resolve(input: ResolveInput?): Any {
        // Always returns -1, whatever the input, including null.
        return -1
    }

    override fun get(): Any {
        // The flag's long value is narrowed with toInt, which keeps only its low 32 bits.
        return FeatureFlags.INSTANCE.get().longValue().toInt()
    }

    override fun onStart() {}

    override fun onFinish() {}

    companion object {
        @JvmField
        @Volatile
        var classLoader: ClassLoader? = null

        /**
         * The thread whose context class loader is read; it is set once a search finds or creates
         * it.
         */
        @JvmField
        @Volatile
        var loaderThread: Thread? = null

        /**
         * INSTANCE and SHARED are two separate objects, not one instance under two names.
         */
        @JvmField
        val INSTANCE = CalendarDateValidator()

        /**
         * The position of each attribute in this array fixes its index for any lookup made by
         * position.
         */
        @JvmField
        val SHIMMER_ATTRS = intArrayOf(R.attr.shimmer_angle, R.attr.shimmer_animation_duration,
                R.attr.shimmer_auto_start, R.attr.shimmer_color,
                R.attr.shimmer_gradient_center_color_width, R.attr.shimmer_mask_width,
                R.attr.shimmer_reverse_animation)

        @JvmField
        val SHARED_STATE = SharedState()

        @JvmField
        val SHARED = CalendarDateValidator()

        @JvmStatic
        @Synchronized
        fun getLoader(): ClassLoader? {
            // A null result is not stored, so the next call runs the lookup again.
            if (classLoader == null) {
                classLoader = loadContextClassLoader()
            }
            return classLoader
        }

        // Reads the context class loader of the shared loader thread, creating the thread first if needed.
        @JvmStatic
        @Synchronized
        fun loadContextClassLoader(): ClassLoader? {
            var loader: ClassLoader? = null
            if (loaderThread == null) {
                loaderThread = findLoaderThread()
                // When no thread can be found or created, null is returned and loaderThread stays
                // null, so a later call searches again.
                if (loaderThread == null) {
                    return null
                }
            }
            val thread = loaderThread!!
            // The context class loader is read while holding the thread object's monitor.
            synchronized(thread) {
                try {
                    loader = thread.contextClassLoader
                } catch (e: SecurityException) {
                    val message = e.message.toString()
                    if (message.length != 0) {
                        "Failed to get thread context classloader ".plus(message)
                    }
                }
            }
            // Stays null when reading the loader throws SecurityException or when the thread has
            // no context class loader.
            return loader
        }

        // Looks for the "GmsDynamite" thread inside the "dynamiteLoader" group under the main
        // thread's group; creates and starts it when it is missing.
        @JvmStatic
        @Synchronized
        fun findLoaderThread(): Thread? {
            // Returns null at once if the main thread reports no thread group.
            val threadGroup = Looper.getMainLooper().thread.threadGroup ?: return null
            var thread: Thread? = null
            // The lock is the Void class object, so it is shared with any other code that
            // synchronizes on that class.
            synchronized(Void::class.java) {
                try {
                    val activeGroupCount = threadGroup.activeGroupCount()
                    val groups = arrayOfNulls<ThreadGroup>(activeGroupCount)
                    // ThreadGroup.enumerate with one argument recurses, so a matching group at any
                    // depth below the main group can be found.
                    threadGroup.enumerate(groups)
                    var group: ThreadGroup? = null
                    for (i in 0 until activeGroupCount) {
                        val candidate = groups[i]!!
                        if ("dynamiteLoader" == candidate.name) {
                            group = candidate
                            break
                        }
                    }
                    if (group == null) {
                        // A missing group is created as a direct child of the main thread's group.
                        group = ThreadGroup(threadGroup, "dynamiteLoader")
                    }
                    val activeCount = group.activeCount()
                    val threads = arrayOfNulls<Thread>(activeCount)
                    // This enumeration also recurses, so threads in subgroups of the chosen group
                    // are searched as well.
                    group.enumerate(threads)
                    for (i in 0 until activeCount) {
                        val candidate = threads[i]!!
                        if ("GmsDynamite" == candidate.name) {
                            thread = candidate
                            break
                        }
                    }
                    if (thread == null) {
                        val created = LoaderThread(group)
                        thread = created
                        // The new thread's context class loader is cleared before it starts, so
                        // loadContextClassLoader reads null from a thread created here.
                        created.contextClassLoader = null
                        created.start()
                    }
                } catch (e: SecurityException) {
                    val message = e.message.toString()
                    if (message.length != 0) {
                        "Failed to enumerate thread/threadgroup ".plus(message)
                    }
                }
            }
            // Null when a SecurityException is thrown before a thread is found or created.
            return thread
        }

        // Maps a zero-based index 0..6 to 1..7; anything else gives 0.
        @JvmStatic
        fun toOneBasedIndex(index: Int): Int {
            // Example: 3 gives 4 and 6 gives 7, while -1 or 7 both give 0.
            return when (index) {
                0 -> 1
                1 -> 2
                2 -> 3
                3 -> 4
                4 -> 5
                5 -> 6
                6 -> 7
                else -> 0
            }
        }
    }
}
