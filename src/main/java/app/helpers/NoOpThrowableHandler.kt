/*
 * Throwable handler that ignores its argument, with one shared INSTANCE.
 */
package app.helpers

class NoOpThrowableHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
    }

    companion object {
        @JvmField
        val INSTANCE = NoOpThrowableHandler()
    }
}
