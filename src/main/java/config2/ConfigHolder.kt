package config2

import app.order.source.DataSourceProvider
import io.reactivex.Observable

/**
 * Holds the data source provider so it can be passed around as one dependency.
 */
class ConfigHolder(val configRepository: DataSourceProvider) {
    /** The reasons a merchant may give for rejecting an order. */
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(): Observable<List<String>> = configRepository.getSecondarySource().map { it as List<String> }
}
