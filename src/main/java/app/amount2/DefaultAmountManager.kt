/*
 * Carries one DataSource through its constructor as a public property, nothing more.
 */
package app.amount2

import app.datasource.DataSource

class DefaultAmountManager(
    val defaultAmountRepository: DataSource
)
