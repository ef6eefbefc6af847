/*
 * Returns each element itself, cast to Iterable, so a flattening operator can emit its items one
 * at a time; a non-iterable element throws ClassCastException.
 */
package lambdas

import io.reactivex.functions.Function

/**
 * Hands a list on as the iterable to flatten (PipelineCallback kind 4 turns the login's shop-id
 * list into one emission per id with it). [kind] is the caller's selector; 9 is the one used.
 */
class ListFunction(val kind: Int) : Function<Any?, Iterable<Any?>> {
    override fun apply(p0: Any): Iterable<Any?> = p0 as Iterable<Any?>
}
