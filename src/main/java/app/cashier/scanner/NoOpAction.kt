/*
 * Provides one shared function object whose invocation does nothing.
 */
package app.cashier.scanner

object NoOpAction : () -> Unit {

    override fun invoke() {}
}
