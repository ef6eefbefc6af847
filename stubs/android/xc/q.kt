// Stand-in for Firebase Crashlytics (not served) under its compiled name: one thread of a crash event's
// execution (its name, importance and stack frames), with its builder.
package xc

data class q(val name: String, val importance: Int, val frames: b0_2<*>) {
    class a_2 {
        @JvmField var a: String? = null
        @JvmField var b: Int? = null
        @JvmField var c_4: b0_2<*>? = null

        /** Builds the thread; every field must have been set. */
        fun a(): q {
            val missing = StringBuilder()
            if (a == null) missing.append(" name")
            if (b == null) missing.append(" importance")
            if (c_4 == null) missing.append(" frames")
            if (missing.isNotEmpty()) throw IllegalStateException("Missing required properties:$missing")
            return q(a!!, b!!, c_4!!)
        }
    }
}
