/*
 * Holds one pagination entry. Only active can change after construction.
 */
package app.pagination

data class Pagination(
    val text: String = "",
    val page: Int = 0,
    var active: Boolean = false,
    val type: Int = 0
)
