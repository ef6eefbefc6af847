/*
 * RxJava mapping function whose conversion depends on kind.
 */
package yc

import app.cashin.CashInToken
import io.reactivex.functions.Function

/**
 * Mapping function chosen by [kind]: 5 takes a freshly fetched cash-in token's token string;
 * 8 (the zipper of the usage-guidance section requests) collects the zipped results into a list,
 * in the order the requests were made.
 */
class a_2(val kind: Int) : Function<Any, Any> {
    override fun apply(t: Any): Any = when (kind) {
        5 -> (t as CashInToken).token
        else -> (t as Array<*>).toList()
    }
}
