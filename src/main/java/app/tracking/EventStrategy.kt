package app.tracking

/**
 * Single-action contract run by EventDispatch.dispatchAll, with no arguments and no result.
 */
interface EventStrategy {
    fun execute()
}
