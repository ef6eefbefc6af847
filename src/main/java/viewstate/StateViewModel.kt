/*
 * Declares view models that load shop info, start loading with an analytics event builder, expose
 * ViewState as LiveData and accept an order id.
 */
package viewstate

import analytics.MixpanelEvent
import androidx.lifecycle.LiveData
import app.shopinfo.BaseShopInfoLoader

abstract class StateViewModel : BaseShopInfoLoader() {

    abstract fun load(
        eventBuilder: MixpanelEvent.MixpanelEventBuilder
    )

    abstract fun getState(): LiveData<ViewState>

    abstract fun setOrderId(orderId: String)
}
