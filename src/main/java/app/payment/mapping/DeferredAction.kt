/*
 * Packs two callbacks into one object holding an untyped target and source; which one runs depends
 * on whether the caller invokes it as a Function or as an RxJava Action.
 */
package app.payment.mapping

import cashier.defaultamount.DefaultAmountProvider
import androidx.lifecycle.Observer
import io.reactivex.functions.Action
import listener.ListenerHolder
import androidx.arch.core.util.Function

class DeferredAction(
    val target: Any?,
    val source: Any?
) : Function<Any, Any>, Action {
    override fun apply(value: Any): Any {
        val holder = target as ListenerHolder
        val observer = value as Observer<Any?>
        holder.javaClass
        // Pushes null to the observer whatever value arrived, then returns Unit.
        observer.onChanged(null)
        holder.javaClass
        return Unit

    }

    override fun run() {
        val provider = target as DefaultAmountProvider
        val items = source as List<*>
        provider.defaultAmountStorage.setDefaultAmounts(items as List<String>)
    }


}
