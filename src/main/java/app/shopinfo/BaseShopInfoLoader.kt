/*
 * Adds the shop's id and name super properties to an analytics event, then dispatches it. Cached
 * values are applied at once when all three are filled. Otherwise shop info is read once from the
 * session holder, cached through storeShopInfoAndApply, and the event is sent from the subscriber.
 * Subclasses supply the holder and the schedulers.
 */
package app.shopinfo

import analytics.MixpanelEvent
import app.food.holder.ShopInfoHolder
import app.shopinfo.ShopInfoLoader.sendSuperProperties
import app.shopinfo.ShopInfoLoader.storeShopInfoAndApply
import app.tracking.EventDispatch.dispatchAll
import contract.ConfigProvider
import viewmodel.DisposableViewModel
import io.reactivex.internal.operators.single.SingleMap

abstract class BaseShopInfoLoader : DisposableViewModel() {

    abstract fun getShopInfoRepositoryProvider(): ShopInfoHolder

    abstract fun getSchedulers(): ConfigProvider

    fun fillSuperProperties(builder: MixpanelEvent.MixpanelEventBuilder) {
        // If any one field is still empty, shop info is reloaded even when the other two are set.
        if (ShopInfoCache.externalShopId.isNotEmpty() &&
            ShopInfoCache.internalShopId.isNotEmpty() &&
            ShopInfoCache.shopName.isNotEmpty()
        ) {
            ShopInfoCache.SuperPropertyWriter.applyShopInfo(builder)
            dispatchAll(builder.build())
        } else {
            // Shop info not cached yet: load it, store it, then send.
            addDisposable {
                // A null shop info fails at it!!, and the error callback then dispatches the event
                // without shop properties.
                SingleMap(
                    getShopInfoRepositoryProvider().shopInfo.observeSession().firstOrError().map { it!! }
                        .subscribeOn(getSchedulers().getSessionStore())
                ) { builder.storeShopInfoAndApply(it) }
                    .toObservable()
                    .observeOn(getSchedulers().getRemoteConfig())
                    .subscribe({ sendSuperProperties(builder, it) }, { dispatchAll(builder.build()) })
            }
        }
    }

    /** Sends the event with the shop's super properties. */
    fun trackEvent(builder: MixpanelEvent.MixpanelEventBuilder) = fillSuperProperties(builder)
}
