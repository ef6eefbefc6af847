/*
 * Gives Java callers a static entry point. The held data receives the update, so the order of the
 * arguments matters.
 */
package sessions

import session.SessionData

/** BoundCallback's merging of held session data with an update, as its call names it. */
object SessionDataMerger {
    @JvmStatic
    fun merge(current: SessionData, update: SessionData): SessionData = current.mergedWith(update)
}
