/*
 * Contract for objects that free what they hold when release is called.
 */
package core.resource

interface ResourceReleaser {
    fun release()
}
