/*
 * Maps a permission string to a boxed Boolean.
 */
package app.payment.mapping

import io.reactivex.functions.Function

/**
 * Maps an account's permission string; [kind] 2 (the one use, the cash-in check) tells whether it
 * grants cash-in. Case-sensitive substring test, like the cash-out check's "CASH_OUT".
 */
class PersistedEvent(val kind: Int) : Function<Any, Any> {
    /**
     * "CASH_IN,CASH_OUT" gives true and "cash_in" gives false; a non-String input fails the cast.
     */
    override fun apply(t: Any): Any = (t as String).contains("CASH_IN")
}
