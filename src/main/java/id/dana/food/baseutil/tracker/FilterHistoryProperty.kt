/*
 * Single label marking the home page as the filter history source.
 */
package id.dana.food.baseutil.tracker

enum class FilterHistoryProperty(val value: String) {
    FILTER_SOURCE("Home Page"),
    ;

    operator fun invoke(): String = value
}
