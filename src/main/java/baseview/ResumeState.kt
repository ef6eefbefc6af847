/*
 * Both methods lack defaults, so every implementer must supply them.
 */
package baseview

/**
 * A screen that can tell whether it is resumed and forget it again.
 */
interface ResumeState {
    fun isResumed(): Boolean
    fun clearResumed()
}
