package app.lanreria

import sollano.RaldeLioRepository

/**
 * Thin holder giving access to the feature switch repository.
 */
class RaldeLioGateway(val raldeLioRepository : RaldeLioRepository)
