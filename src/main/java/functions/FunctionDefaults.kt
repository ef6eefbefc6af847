/*
 * Exposes RxJava's shared empty consumer as a static field, so Java callers read
 * FunctionDefaults.NOOP.
 */
package functions

import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions

/** The do-nothing callback handed to an observer that needs no hook for the subscription. */
object FunctionDefaults {
    @JvmField
    val NOOP: Consumer<Any?> = Functions.emptyConsumer()
}
