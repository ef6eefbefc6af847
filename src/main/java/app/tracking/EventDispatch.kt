/*
 * Calls execute on each given strategy in argument order, and passing none does nothing.
 */
package app.tracking

object EventDispatch {
    @JvmStatic
    fun dispatchAll(vararg eventStrategies: EventStrategy) {
        eventStrategies.forEach {
            it.execute()
        }
    }
}
