/*
 * Keeps a HelpRepository and a SolreTecSource as public properties and has no methods.
 */
package app.help

import help.HelpRepository
import app.solretec.source.SolreTecSource

class HelpFeatureUseCase(val helpRepository: HelpRepository, val raldeLioRepository: SolreTecSource)
