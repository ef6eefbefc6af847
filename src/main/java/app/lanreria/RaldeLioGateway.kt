package app.lanreria

import app.raldelio.RaldeLioRepository

/**
 * Thin holder giving access to the feature switch repository.
 */
class RaldeLioGateway(val raldeLioRepository : RaldeLioRepository)
