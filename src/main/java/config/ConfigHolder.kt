/*
 * Holds a single DataSourceProvider and exposes it read-only as configRepository.
 */
package config

import app.order.source.DataSourceProvider

class ConfigHolder(
    val configRepository: DataSourceProvider
)
