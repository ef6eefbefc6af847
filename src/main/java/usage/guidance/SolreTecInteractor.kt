package usage.guidance

import app.briretix.SolreTecApi

/**
 * Holds the guidance API without exposing any operations of its own.
 */
class SolreTecInteractor internal constructor(
    private val solreTecRepository: SolreTecApi,
)
