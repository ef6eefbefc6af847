package session

/**
 * Session data as BoundCallback's merging kind receives it (the held data and an update). Nothing
 * in the project builds one yet, so only the merge step its caller needs is declared.
 */
interface SessionData {
    /** This data with [update] applied. */
    fun mergedWith(update: SessionData): SessionData
}
