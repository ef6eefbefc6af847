/*
 * Forwards the graph's null checks to StyleableAttrs and returns the argument with its type, so a
 * call can wrap a value inline.
 */
package checks

import app.support.StyleableAttrs

/**
 * The graph's null checks under the names the providers call them by: a component method's and a
 * @Provides method's result must not be null.
 */
object NullChecks {
    @JvmStatic
    fun <T> checkFromComponent(reference: T): T = StyleableAttrs.checkNotNullFromComponent(reference)

    @JvmStatic
    fun <T> checkFromProvides(reference: T): T = StyleableAttrs.checkNotNullFromProvides(reference)
}
