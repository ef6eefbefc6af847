package app.solretec

import id.dana.food.cashier.solretec.datasource.model.SolreTecConfigResult
import id.dana.food.cashier.solretec.datasource.model.SolreTecSectionConfigResult
import lx.i_2

/**
 * Serves only the whole config over the network; section lookups are unsupported here.
 */
class SolreTecRemoteSource(
    private val solreTecService: SolreTecService
) : SolreTecDataSource {

    override fun getConfig(source: String): i_2<SolreTecConfigResult> {
        return solreTecService.fetchConfig(source).j()
    }

    /**
     * Section names come from SolreTecSplitSource, so this throws.
     */
    override fun getSectionNames(): i_2<List<String>> {
        throw UnsupportedOperationException()
    }

    override fun getSectionConfig(sectionConfigKey: String): i_2<SolreTecSectionConfigResult> {
        throw UnsupportedOperationException()
    }
}
