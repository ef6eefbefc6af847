/*
 * Marks which end of a date filter range is meant.
 */
package id.dana.food.cashierapp.transaction.view.filter.enum_

enum class FilterDateType {
    START_DATE,
    END_DATE
}
