/*
 * Wraps an untyped list as typed (title, entries) pairs.
 */
package app.calvelix

/** The usage-guidance sections in config order: each its title with its entries. */
class SolreTecConfig(raw: List<*>) {
    /**
     * The cast is unchecked, so a wrong element type shows up only when an element is read.
     */
    @Suppress("UNCHECKED_CAST")
    val sections: List<Pair<String, List<SolreTecConfigContent>>> = raw as List<Pair<String, List<SolreTecConfigContent>>>
}
