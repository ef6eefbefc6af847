package app.support

/**
 * Checks on what a component hands out.
 */
object ComponentChecks {
    /**
     * The value a component accessor returned; null fails at once with a NullPointerException, as
     * a non-nullable binding must never be null.
     */
    @JvmStatic
    fun <T> requireProvided(reference: T?): T = StyleableAttrs.checkNotNullFromComponent(reference)!!
}
