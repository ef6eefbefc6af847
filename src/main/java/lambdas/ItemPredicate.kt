/*
 * Filters an RxJava stream of shop ids, keeping only strings that are neither null nor empty.
 */
package lambdas

import io.reactivex.functions.Predicate

/**
 * Keeps the shop ids the login's lookups produced: an empty id (a lookup that failed, see
 * relay.LoginShopMapper) is dropped. [kind] is the caller's selector; 4 is the one used.
 */
class ItemPredicate(val kind: Int) : Predicate<Any?> {
    /**
     * A non-string element fails the cast with ClassCastException rather than being dropped.
     */
    override fun test(t: Any): Boolean = !(t as String?).isNullOrEmpty()
}
