// Stand-in for Firebase Crashlytics (not served): one stack frame of a crash event's thread.
package xc

data class Frame(val pc: Long, val symbol: String, val file: String?, val offset: Long, val importance: Int)
