/*
 * Wraps an int status code; DEFAULT is one shared instance holding code 0.
 */
package status

/** A status answer; [DEFAULT] stands for "no particular status". */
class StatusHolder(val code: Int) {
    companion object {
        @JvmField
        val DEFAULT = StatusHolder(0)
    }
}
