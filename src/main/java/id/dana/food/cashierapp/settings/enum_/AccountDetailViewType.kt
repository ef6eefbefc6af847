/*
 * Lists the three states an account detail entry can take.
 */
package id.dana.food.cashierapp.settings.enum_

enum class AccountDetailViewType {
    BINDED, UNBINDED, LOADING
}
