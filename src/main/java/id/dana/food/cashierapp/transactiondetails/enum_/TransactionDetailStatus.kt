/*
 * Lists the seven states that a transaction detail can have.
 */
package id.dana.food.cashierapp.transactiondetails.enum_

enum class TransactionDetailStatus {
    SUCCESS, CANCEL, REFUND, PROCESSING, CLOSE, FAILED, PREPARE
}
