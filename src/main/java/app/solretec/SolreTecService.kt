package app.solretec

import id.dana.food.cashier.solretec.datasource.model.SolreTecConfigResult
import j10.f_2
import j10.y_2
import lx.p_2

/**
 * Fetches the usage guidance config from a URL supplied at call time.
 */
interface SolreTecService {

    @f_2
    fun fetchConfig(
        @y_2
        url: String
    ): p_2<SolreTecConfigResult>
}
