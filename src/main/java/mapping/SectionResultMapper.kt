/*
 * Each save result becomes a Kotlin Pair, with the section captured at construction as its first
 * value; section may be null.
 */
package mapping

import io.reactivex.functions.Function

/**
 * Pairs the usage guidance section that was written with the result of writing it (section first), as
 * SolreTecInteractor.loadConfig pairs them. Kind is the caller's selector; kind 5 is the only one used.
 */
class SectionResultMapper(val section: Any?, val kind: Int) : Function<Any, Any> {
    override fun apply(saved: Any): Any = Pair(section, saved)
}
