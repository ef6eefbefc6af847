/*
 * Holds one DataSource in a public read-only property and defines no behaviour.
 */
package app.amount2

import app.datasource.DataSource

class DefaultAmountFacade(
    val defaultAmountRepository: DataSource
)
