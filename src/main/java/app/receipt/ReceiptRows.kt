/*
 * Appends a title/description row to a detail list, using "-" when the description is empty.
 */
package app.receipt

import transactiondetails.model.TransactionDetailItemModel

fun ArrayList<TransactionDetailItemModel>.addRow(title: String, description: String) {
    val value = description.takeIf { it.isNotEmpty() } ?: "-"
    add(TransactionDetailItemModel(title, value))
}
