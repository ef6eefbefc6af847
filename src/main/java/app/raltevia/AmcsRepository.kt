/*
 * Supplies three AMCS-related streams. Each one tries the support manager or split source first
 * and falls back through onErrorResumeNext to local or fixed data. The callable-based sources are
 * lazy and run only when subscribed to.
 */
package app.raltevia

import amcs.source.AmcsFallbackSource
import amcs.source.AmcsJsonTask
import amcs.source.AmcsSource
import amcs.source.HelpUrlTask
import app.callbacks.CashierMapper
import app.callbacks.ResultMapper
import app.concurrent.ConfigLoadTask
import app.order.source.DataSourceProvider
import support.RejectReasonsCallable
import support.CsContactCallable
import support.SplitHolder
import support.SupportManager
import id.dana.food.danafooddata.amcs.datasource.model.RejectOrderResult
import io.reactivex.Observable
import io.reactivex.internal.operators.observable.ObservableFromCallable
import io.reactivex.internal.operators.observable.ObservableMap

/**
 * Concrete implementation of DataSourceProvider for AMCS.
 */
class AmcsRepository(
    private val localAmcsRejectionEntityData: AmcsFallbackSource,
    private val localAmcsCommonEntityData: AmcsSource,
    private val amcsEntityData: SupportManager,
    private val splitEntityData: SplitHolder,
) : DataSourceProvider {

    /**
     * The primary source reads CS contact data from the support manager; on error, it reads the
     * local common source through AmcsJsonTask.
     */
    override fun getPrimarySource(): Observable<*> =
        ObservableFromCallable<Any?>(CsContactCallable(amcsEntityData)).onErrorResumeNext(
            ObservableFromCallable(AmcsJsonTask(localAmcsCommonEntityData, 0)),
        )

    /**
     * The secondary source chains three tiers: split traffic-type updates mapped by ResultMapper,
     * then reject reasons from the support manager, then a fixed list of six reasons. That last
     * tier is taken from a RejectOrderResult so the stream still emits.
     */
    override fun getSecondarySource(): Observable<*> =
        ObservableMap(
            splitEntityData.splitFacade.trafficTypeUpdates(),
            ResultMapper(20),
        ).onErrorResumeNext(
            ObservableFromCallable(RejectReasonsCallable(amcsEntityData)).onErrorResumeNext(
                Observable.just(
                    RejectOrderResult(
                        listOf(
                            "Tidak Tersedia", "Stok Habis", "Catatan Sulit Dipenuhi",
                            "Kebanjiran Pesanan", "Harga Berubah", "Alasan Lainnya",
                        ),
                    ).rejectOrderReasons,
                ),
            ),
        )

    /**
     * The tertiary source loads config from the support manager; on error, it reads the local help
     * URL and maps it through CashierMapper.
     */
    override fun getTertiarySource(): Observable<*> =
        ObservableFromCallable(ConfigLoadTask(amcsEntityData, 2)).onErrorResumeNext(
            ObservableMap(
                ObservableFromCallable(HelpUrlTask(localAmcsCommonEntityData)),
                CashierMapper(17),
            ),
        )
}
