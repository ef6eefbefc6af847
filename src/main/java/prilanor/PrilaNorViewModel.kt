package prilanor

import analytics.MixpanelEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.food.holder.ShopInfoHolder
import app.shop.info.DeleteShopInfoUseCase
import contract.ConfigProvider
import id.dana.food.basenetwork.model.BaseRequest
import id.dana.food.danafooddata.shopinfo.datasource.network.model.ShopInfoRequest
import id.dana.food.danafoodapp.constant.TrackerEventKey
import io.reactivex.SingleSource
import viewstate.StateViewModel
import viewstate.ViewState
import app.payment.mapping.ResultTransformer
import app.payment.mapping.TransactionMapper
import io.reactivex.Completable
import io.reactivex.Single

class PrilaNorViewModel(
    private val syncPrilaNor: DeleteShopInfoUseCase,
    private val getCurrentShopInfoUseCase: ShopInfoHolder,
    private val appSchedulers: ConfigProvider
) : StateViewModel() {

    private val prilaNorState = MutableLiveData<ViewState>()

    override fun getSchedulers(): ConfigProvider {
        return appSchedulers
    }

    override fun getShopInfoRepositoryProvider(): ShopInfoHolder {
        return getCurrentShopInfoUseCase
    }


    /**
     * Queries the shop info for shopId, maps it through three steps, stores the delivery hours,
     * then posts Success; any failure along the chain posts Failed instead.
     */
    override fun setOrderId(shopId: String) {
        addDisposable {
            syncPrilaNor.shopInfoRepository.fetchShopInfo(
                BaseRequest(
                    body = ShopInfoRequest(
                        shopId = shopId
                    )
                )
            )
                .map(ResultTransformer())
                .map(TransactionMapper())
                .map(ResultMapper())
                .flatMapCompletable { syncPrilaNor.syncPeldeTix(it) }
                // Emits the success state once the delivery hours are stored
                .andThen(SingleSource<ViewState> { observer -> observer.onSuccess(ViewState.Idle) })
                .onErrorReturn { ViewState.Failed(it) }
                .subscribeOn(appSchedulers.getSessionStore())
                .observeOn(appSchedulers.getRemoteConfig())
                .subscribe(prilaNorState::postValue)
        }
    }

    /**
     * Only names and sends the tracking event; the builder passed in is changed by setName.
     */
    override fun load(builder: MixpanelEvent.MixpanelEventBuilder) {
        builder.setName(TrackerEventKey.DANA_FOOD_MAINPAGE_KASIR_OPEN())
        trackEvent(builder)
    }

    override fun getState(): LiveData<ViewState> {
        return prilaNorState
    }
}

/** The PrilaNor list mapping (shop results to delivery hours): app.callbacks.ResultMapper's default mode. */
@Suppress("FunctionName")
private fun ResultMapper() = app.callbacks.ResultMapper(-1)

/** Stores the shop's delivery hours on the device through the use case's repository. */
private fun DeleteShopInfoUseCase.syncPeldeTix(peldeTix: Any?): Completable =
    shopInfoRepository.savePeldeTix(peldeTix as List<*>)

/**
 * Applies one of the untyped mapping steps to each value; the steps take non-null values, and each
 * step's result is the next step's input.
 */
private fun <T> Single<T>.map(step: io.reactivex.functions.Function<Any, Any?>): Single<Any> =
    map<Any> { value -> step.apply(value!!)!! }
