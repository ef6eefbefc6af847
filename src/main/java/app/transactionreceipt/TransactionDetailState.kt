/*
 * Sealed set of transaction detail screen states: Idle and Loading carry no data, Success carries
 * the loaded TransactionInfo, and two results report whether receipt printing and sharing are
 * enabled.
 */
package app.transactionreceipt

import transactiondetails.model.TransactionInfo

sealed class TransactionDetailState {
    object Idle : TransactionDetailState()
    object Loading : TransactionDetailState()
    data class Success(val transactionInfo: TransactionInfo) : TransactionDetailState()
    data class SuccessCheckPrintReceiptFeature(val isPrintReceiptEnable: Boolean) : TransactionDetailState()
    data class SuccessCheckShareReceiptFeature(val isShareReceiptEnable: Boolean) : TransactionDetailState()
}
