/*
 * Provides usage-guidance data as Observables. It emits a fixed list of section names, and builds
 * section and content configs from assets through the loader callables.
 */
package solretec.source

import android.content.Context
import id.dana.food.cashier.solretec.datasource.model.SolreTecConfigResult
import id.dana.food.cashier.solretec.datasource.model.SolreTecSectionConfigResult
import io.reactivex.Observable
import solretec.SolreTecDataSource
import io.reactivex.internal.operators.observable.ObservableFromCallable

class SolreTecRepositoryImpl(
    val context: Context,
) : SolreTecDataSource {
    /**
     * Emits the same four names once per subscriber, without touching assets.
     */
    override fun getSectionNames(): Observable<List<String>> =
        Observable.just(
            listOf(
                "usage_guidance_transaction",
                "usage_guidance_payment",
                "usage_guidance_dashboard",
                "usage_guidance_keyboard",
            ),
        )

    /**
     * The asset is read on subscription, once for each subscriber. A null result from the loader
     * cannot be emitted by RxJava 2, so it reaches subscribers as an error instead.
     */
    override fun getSectionConfig(sectionConfigKey: String): Observable<SolreTecSectionConfigResult> =
        ObservableFromCallable(SectionConfigLoader(this, sectionConfigKey))

    /**
     * Works like getSectionConfig, but the asset name is content_ followed by the source.
     */
    override fun getConfig(source: String): Observable<SolreTecConfigResult> =
        ObservableFromCallable(ContentConfigLoader(this, source))
}
