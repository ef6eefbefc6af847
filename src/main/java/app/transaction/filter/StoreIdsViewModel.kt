/*
 * View-model contract in which fetchStoreIds fills the StoreIdsState LiveData and selectStore
 * takes an analytics event builder.
 */
package app.transaction.filter

import androidx.lifecycle.LiveData
import analytics.MixpanelEvent
import viewmodel.DisposableViewModel

abstract class StoreIdsViewModel : DisposableViewModel(){
    abstract fun getState(): LiveData<StoreIdsState>
    abstract fun selectStore(eventBuilder: MixpanelEvent.MixpanelEventBuilder)
    abstract fun fetchStoreIds()
}
