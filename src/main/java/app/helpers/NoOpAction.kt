/*
 * Zero-argument function that does nothing, with one shared INSTANCE.
 */
package app.helpers

class NoOpAction : () -> Unit {
    override fun invoke() {
    }

    companion object {
        @JvmField
        val INSTANCE = NoOpAction()
    }
}
