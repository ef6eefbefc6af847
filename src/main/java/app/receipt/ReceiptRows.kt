package app.receipt

import transactiondetails.model.ObtaTroModel

/**
 * An empty description is shown as "-" so the row never appears blank.
 */
fun ArrayList<ObtaTroModel>.addRow(title: String, description: String) {
    val value = description.takeIf { it.isNotEmpty() } ?: "-"
    add(ObtaTroModel(title, value))
}
