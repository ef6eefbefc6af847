package config2

import app.order.source.DataSourceProvider

/**
 * Holds the data source provider so it can be passed around as one dependency.
 */
class ConfigHolder(val configRepository: DataSourceProvider)
