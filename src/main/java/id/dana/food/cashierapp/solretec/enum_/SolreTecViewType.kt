/*
 * Names two row kinds, HEADER and ITEM, for telling list rows apart.
 */
package id.dana.food.cashierapp.solretec.enum_

enum class SolreTecViewType {
    HEADER, ITEM
}
