/*
 * Supplies the filter dialog with the user's shop list as LiveData and sends its page-open
 * analytics event. fetchStoreIds maps each user-data emission to Success with shopList, turns a
 * failure into Idle, and posts the result to viewState, which getState exposes.
 */
package app.transaction.filter

import analytics.MixpanelEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.account6.AccountHolder
import app.tracking.EventDispatch.dispatchAll
import contract.ConfigProvider
import id.dana.food.baseutil.tracker.EventKey
import id.dana.food.baseutil.tracker.EventProperty
import id.dana.food.baseutil.tracker.FilterHistoryProperty
import org.json.JSONObject

class TransactionHistoryFilterPresenterImpl(
    private val getStoreIds: AccountHolder,
    private val appSchedulers: ConfigProvider
) : StoreIdsViewModel() {
    private val viewState = MutableLiveData<StoreIdsState>()

    override fun fetchStoreIds() {
        addDisposable {
            // postValue hands each state to the main thread, so delivery works whatever thread
            // getRemoteConfig's scheduler uses.
            getStoreIds.accountRepository.observeUserData().map { it.userData?.shopList }.map<StoreIdsState> {
                // CashierMapper's branch 5 (the dispatch class doesn't compile yet): the user's shop list.
                StoreIdsState.Success(it)
            }.onErrorReturn { StoreIdsState.Idle }.subscribeOn(appSchedulers.getSessionStore()).observeOn(appSchedulers.getRemoteConfig()).subscribe { viewState.postValue(it) }
        }
    }

    /**
     * The event is named FILTER_HISTORY_PAGE_OPEN and has a single source property set to the
     * filter source, sent through dispatchAll.
     */
    override fun selectStore(eventBuilder: MixpanelEvent.MixpanelEventBuilder) {
        dispatchAll(eventBuilder.setName(EventKey.FILTER_HISTORY_PAGE_OPEN.invoke()).setProperties(JSONObject()
            .put(EventProperty.SOURCE.invoke(), FilterHistoryProperty.FILTER_SOURCE.invoke()))
            .build())
    }

    /**
     * Exposed as read-only LiveData so that only this class writes states.
     */
    override fun getState(): LiveData<StoreIdsState> = viewState
}
