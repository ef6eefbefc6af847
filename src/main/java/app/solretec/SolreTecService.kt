/*
 * Retrofit API with one GET; the caller passes the whole request URL.
 */
package app.solretec

import id.dana.food.cashier.solretec.datasource.model.SolreTecConfigResult
import retrofit2.http.GET
import retrofit2.http.Url
import io.reactivex.Single

interface SolreTecService {

    @GET
    fun fetchConfig(
        @Url
        url: String
    ): Single<SolreTecConfigResult>
}
