/*
 * Keeps one RaldeLioRepository, the aliased FeatureSwitchRepository, as a public property and adds
 * nothing else.
 */
package app.lanreria

import repository.FeatureSwitchRepository as RaldeLioRepository

class RaldeLioGateway(val raldeLioRepository : RaldeLioRepository)
