// Stand-in for Firebase Performance Monitoring's config resolver (firebase-perf is not served): written
// from the app's calls. [a] holds the remote values, [c] the values cached on the device, and [d] reads a
// flag's cached value.
package zd

class a_2 private constructor() {
    @JvmField val a = b_2()
    @JvmField val c = c_2()

    /** The device-cached value of the flag; absent when there is no flag or nothing cached. */
    fun d(flag: d_2?): e_2 = e_2(if (flag == null) null else c.a(flag.c))

    companion object {
        private val instance = a_2()

        @JvmStatic
        fun e(): a_2 = instance
    }
}

/** Remote config values as numbers, by key. */
class b_2 {
    private val values = HashMap<String, Long>()

    /** Stores the value a remote fetch brought for key. */
    @Synchronized
    fun put(key: String, value: Long) {
        values[key] = value
    }

    /** The fetched value of key, or defaultValue when none was fetched. */
    @Synchronized
    fun getRemoteConfigValueOrDefault(key: String, defaultValue: Long): Value = Value(values[key] ?: defaultValue)

    class Value(private val value: Long) {
        fun longValue(): Long = value
    }
}

/** Values kept on the device between runs of the resolver, by key. */
class c_2 {
    private val values = HashMap<String, String>()

    @Synchronized
    fun e(key: String, value: String) {
        values[key] = value
    }

    @Synchronized
    fun a(key: String): String? = values[key]
}

/** A value that may be absent: [b] tells whether it is there, [a] gives it. */
class e_2(private val value: String?) {
    fun b(): Boolean = value != null

    fun a(): String = value!!
}
