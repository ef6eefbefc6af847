/*
 * The private constructor leaves INSTANCE as the only value, so callers can compare by identity.
 */
package common

/** The one value a step gives when it has nothing to hand on. */
class EmptyResult private constructor() {
    companion object {
        @JvmField
        val INSTANCE = EmptyResult()
    }
}
