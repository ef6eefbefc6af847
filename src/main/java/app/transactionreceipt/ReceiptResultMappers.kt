package app.transactionreceipt

/** Whether receipt printing is on, as the receipt screen's state. */
fun Boolean.toPrintViewState(): TransactionDetailState = TransactionDetailState.SuccessCheckPrintReceiptFeature(this)
