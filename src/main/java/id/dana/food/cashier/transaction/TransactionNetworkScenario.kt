/*
 * Four scenario entries, each holding a string equal to its own constant name.
 */
package id.dana.food.cashier.transaction

enum class TransactionNetworkScenario(val scenario: String) {
    CPM_ISSUER("CPM_ISSUER"),
    CPM_ACQUIRER("CPM_ACQUIRER"),
    MPM_ISSUER("MPM_ISSUER"),
    MPM_ACQUIRER("MPM_ACQUIRER")
}
