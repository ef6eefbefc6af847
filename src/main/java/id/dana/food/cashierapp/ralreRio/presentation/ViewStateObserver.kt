/*
 * Renders LiveData emissions for six different screens from one Observer, choosing the screen by
 * kind. Each emission casts target to that screen's class and the value to its state type, then
 * maps each state subtype to view calls such as progress and list visibility, adapter data,
 * switches, dialogs, toasts or finish. A kind whose target class does not match fails with a
 * ClassCastException on the first emission. Kinds 0, 1, 3, 4 and the fallback ignore null values.
 * Kind 2 casts to a non-null type. Any kind outside 0 to 5 is treated as the first-tab fragment
 * case.
 */
package id.dana.food.cashierapp.ralreRio.presentation

import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import app.order.ui.FirstTabFragment
import app.order.ui.OrderHistoryFragment
import app.order.ui.SecondTabFragment

import app.order.OrderListFragment
import app.network.error.ErrorBodyException
import app.result.Result as Result2
import app.ui.common.ToastHelper
import app.transaction.filter.StoreIdsState
import app.transaction.filter.TransactionHistoryFilterFragment
import defaultamount.DefaultAmountState
import home.tab.HomeTabListener
import id.dana.food.cashierapp.defaultamount.presentation.DefaultAmountActivity
import id.dana.food.cashierapp.pin.presentation.PinSetupActivity
import id.dana.food.danafoodapp.home.HomePageDanaFoodActivity
import id.dana.food.danafoodapp.order.model.OrderModel
import id.dana.kasir.R
import transaction.history.TransactionHistoryDataModel
import transactionhistory.HomeTabController
import id.dana.food.cashierapp.ralreRio.presentation.TransactionListState as TransactionHistoryViewState
import order.view.OrderTabsAdapter
import shop.search.ShopSearchState
import viewstate.ViewState
import presentation.ViewState as OrderViewState
import viewutil.ViewUtils

// Shared observer for several screens; kind selects which screen target is and how the state is rendered.
class ViewStateObserver(
    val target: Any,
    val kind: Int
) : Observer<Any?> {
    /**
     * Target and value are cast again on every emission, so the branch for kind is chosen per call
     * and no state is kept in the observer between calls.
     */
    override fun onChanged(o: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 expects the shop id list activity. The value is cast as nullable, so a
                // null emission reaches the null branch and changes nothing.
                val observedOwner = target as RalreRioListActivity
                val response = o as ShopSearchState?
                when (response) {
                    null -> { }
                    is ShopSearchState.SuccessGetAllShopIds -> {
                        observedOwner.setProgressVisible(false)
                        // An empty id list shows the EMPTY_SHOP error and still makes the list
                        // container visible. A non-empty list goes to the rich view, and the call
                        // is skipped if the cached view lookup returns null.
                        if (response.shopIds.isEmpty()) {
                            observedOwner.showError(
                                RalreRioListActivity.ErrorState.EMPTY_SHOP)
                            observedOwner.setListVisible(true)
                        } else {
                            (observedOwner.findCachedViewById(
                                R.id.dsilvRalreRioList) as RalreRioListRichView?)?.setupData(response.shopIds)
                        }
                    }
                    is ShopSearchState.Failure -> {
                        ToastHelper.showSuccess(
                            observedOwner,
                            observedOwner.getString(R.string.set_default_shop_id_success_toast)
                        )
                        observedOwner.finish()
                    }
                    is ShopSearchState.Idle -> {
                        observedOwner.showError(
                            RalreRioListActivity.ErrorState.ERROR_FETCH)
                        observedOwner.setProgressVisible(false)
                        observedOwner.setListVisible(true)
                    }
                    is ShopSearchState.Loading -> observedOwner.setProgressVisible(true)
                }
            }
            1 -> {
                val observedOwner: DefaultAmountActivity = target as DefaultAmountActivity
                val response: DefaultAmountState? = o as DefaultAmountState?
                when (response) {
                    null -> { }
                    is DefaultAmountState.SuccessGetDefaultAmount -> {
                        // Amounts are set on the adapter before refreshView, so the refresh works
                        // on the new list.
                        observedOwner.defaultAmountAdapter.setAmounts(response.defaultAmounts)
                        observedOwner.refreshView()
                    }
                    is DefaultAmountState.SuccessCheckDefaultAmount -> {
                        (observedOwner.findCachedViewById(R.id.switchNominalRecommendation) as SwitchCompat?)
                            ?.setChecked(response.isDefaultAmountEnable)
                    }
                }
            }
            2 -> {
                val owner: PinSetupActivity = target as PinSetupActivity
                // Unlike the other kinds, this cast is to a non-null type, so a null emission
                // throws here instead of being ignored.
                val response: Result2 = o as Result2
                when (response) {
                    is Result2.Idle -> {
                        owner.binding.tvTitle.setText(
                            owner.getString(R.string.setup_pin_create_new_pin_confirm)
                        )
                    }
                    is Result2.Loading -> {
                        owner.showWarning(owner.getString(R.string.pin_does_not_match))
                    }
                    is Result2.Empty -> {
                        // The isShowing check keeps repeated Empty emissions from showing the
                        // dialog again and restarting its animation. The PIN field is disabled in
                        // either case, so no input arrives while the request runs.
                        if (!owner.presenter.value.dialog.isShowing) {
                            owner.presenter.value.dialog.show()
                            owner.presenter.value.binding.loadingView.playAnimation()
                        }
                        owner.binding.pinEntryEditText.isEnabled = false
                    }
                    is Result2.Ready -> {
                        // Ready and Failed both dismiss the dialog and re-enable the PIN field, so
                        // the input does not stay locked once the request has an outcome.
                        owner.presenter.value.dismiss2()
                        owner.binding.pinEntryEditText.isEnabled = true
                        ToastHelper.showSuccess(owner, owner.getString(R.string.create_pin_success))
                        owner.finish()
                    }
                    is Result2.Failed -> {
                        owner.presenter.value.dismiss2()
                        owner.binding.pinEntryEditText.isEnabled = true
                        // Only an ErrorBodyException keeps its own message. Any other throwable
                        // falls back to the generic PIN error string. Because the exception
                        // message can be null, orEmpty is applied before the warning is shown.
                        val errorMessage = when (response.error) {
                            is ErrorBodyException -> response.error.message
                            else -> owner.getString(R.string.pin_general_error)
                        }
                        owner.showWarning(errorMessage.orEmpty())
                    }
                }
            }
            3 -> {
                // Kind 3 drives the transaction list of the home tab controller. The null check
                // wraps the whole when, so a null state leaves the list untouched.
                val self = this.target as HomeTabController
                val response = o as TransactionHistoryViewState?
                if (response != null) {
                    when (response) {
                        is TransactionHistoryViewState.Idle -> {
                            // Three empty rows act as loading placeholders
                            val placeholders = mutableListOf<TransactionHistoryDataModel>()
                            // Each placeholder is a default-constructed model, so three blank rows
                            // are shown until a Loaded state replaces them.
                            repeat(3) { placeholders.add(TransactionHistoryDataModel()) }
                            // Old items are cleared and the adapter notified before the
                            // placeholders are set, so earlier transactions do not remain next to
                            // the blank rows.
                            self.transactionAdapter.run { if (!items.isNullOrEmpty()) { items?.clear(); notifyDataChanged() } }
                            self.transactionAdapter.setItems(placeholders)
                            (self.findViewCached(R.id.btnNewOrder) as AppCompatButton?)?.let { ViewUtils.hideView(it) }
                        }
                        is TransactionHistoryViewState.Loaded -> {
                            // isRefresh separates a first page, which replaces the whole list,
                            // from a load-more page, which is appended to it.
                            if (response.isRefresh) {
                                if (response.transactions.isNotEmpty()) {
                                    self.showEmptyState(false)
                                    self.transactionAdapter.setItems(response.transactions)
                                    self.setHasNextPage(response.hasNext)
                                } else {
                                    // An empty refresh only switches on the empty state. The
                                    // adapter items and the next-page flag are left as they were.
                                    self.showEmptyState(true)
                                }
                            } else {
                                if (response.transactions.isNotEmpty()) {
                                    self.transactionAdapter.setPage(self.transactionAdapter.getPage() - 1)
                                    // The new page is appended when the adapter already holds a
                                    // list; otherwise it becomes the list. notifyDataChanged runs
                                    // in both cases. For example, 10 shown rows plus a page of 5
                                    // gives 15 rows.
                                    self.transactionAdapter.run { items?.let { it.addAll(response.transactions) } ?: run { setItems(response.transactions) }; notifyDataChanged() }
                                    self.setHasNextPage(response.hasNext)
                                } else {
                                    // An empty load-more page only stops the load-more indicator,
                                    // and hasNext is not updated.
                                    self.finishLoadMore()
                                }
                            }
                        }
                        is TransactionHistoryViewState.Failed -> { self.showEmptyState(true) }
                        is TransactionHistoryViewState.Error -> {
                            // Error stops the load-more indicator and shows a short toast while
                            // the rows already shown stay. Failed instead switches to the empty
                            // state.
                            self.finishLoadMore()
                            val msg = self.getString(R.string.error_load_more_transaction_history)
                            Toast.makeText(self.activity, msg, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
            4 -> {
                // Kind 4 fills the store filter spinner of the transaction filter fragment from
                // StoreIdsState.
                val fragment: TransactionHistoryFilterFragment =
                    target as TransactionHistoryFilterFragment
                val viewState: StoreIdsState? = o as StoreIdsState?
                when (viewState) {
                    null -> { }
                    is StoreIdsState.Success -> {
                        fragment.populateStoreSpinner(viewState.storeIds)
                    }
                    is StoreIdsState.Idle -> {
                        // Idle clears the spinner, disables it, and dims both the spinner and its
                        // label to half opacity. Each view lookup is null-safe, so a missing view
                        // is skipped.
                        fragment.populateStoreSpinner(emptyList())
                        (fragment.findViewCached(R.id.spStoreId) as Spinner?)?.isEnabled =
                            false
                        (fragment.findViewCached(R.id.spStoreId) as Spinner?)?.alpha = 0.5f
                        (fragment.findViewCached(R.id.tvStoreId) as TextView?)?.alpha = 0.5f
                    }
                }
            }
            5 -> {
                // Kind 5 builds the order tabs only on Idle. Failed, null and any other state do
                // nothing.
                val owner: HomePageDanaFoodActivity = target as HomePageDanaFoodActivity
                val answer: ViewState? = o as ViewState?
                when (answer) {
                    is ViewState.Idle -> {
                        // A new adapter is created on each Idle emission and stored on the
                        // activity before fragments are added. The pending-order lookup below
                        // reads the fragment back through owner.viewPagerAdapter.
                        val pagerAdapter: OrderTabsAdapter =
                            OrderTabsAdapter(owner.supportFragmentManager)
                        owner.viewPagerAdapter = pagerAdapter
                        // Tabs are added in the order first, second, history, so they sit at
                        // positions 0, 1 and 2, which are the indexes setCurrentItem uses below.
                        pagerAdapter.addFragment(owner.getString(R.string.first_tab_title), FirstTabFragment(
                            owner.shopId))
                        pagerAdapter.addFragment(owner.getString(R.string.second_tab_title), SecondTabFragment(
                            owner.shopId))
                        pagerAdapter.addFragment(owner.getString(R.string.third_tab_title),
                            OrderHistoryFragment(owner.shopId))
                        (owner.findViewCached(R.id.vpOrder) as ViewPager).adapter = owner.viewPagerAdapter
                        (owner.findViewCached(R.id.vpOrder) as ViewPager).offscreenPageLimit = 3
                        (owner.findViewCached(R.id.tlOrder) as TabLayout)
                            .a(HomeTabListener(owner))
                        (owner.findViewCached(R.id.tlOrder) as TabLayout).setupWithViewPager(
                            owner.findViewCached(R.id.vpOrder) as ViewPager)
                        // redirectKey picks the opening tab: "IN_PROGRESS_ORDER" selects position
                        // 1 and "FINISHED_ORDER" selects position 2. A missing or other value
                        // leaves the pager on its current item.
                        val defaultPage = owner.intent.getStringExtra("redirectKey").orEmpty()
                        when {
                            defaultPage == "IN_PROGRESS_ORDER" -> (owner.findViewCached(
                                R.id.vpOrder) as ViewPager).setCurrentItem(1)
                            owner.intent.getStringExtra("redirectKey").orEmpty() == "FINISHED_ORDER" ->
                                (owner.findViewCached(
                                    R.id.vpOrder) as ViewPager).setCurrentItem(2)
                        }
                        // This runs after the tab is chosen, so an order id from the intent goes
                        // to the fragment on the selected tab. It is built with the acquirement id
                        // and shop id. If that fragment is not an OrderListFragment, nothing is
                        // set.
                        if (owner.intent.getStringExtra("orderIdKey").orEmpty().isNotEmpty()) {
                            val currentFragmentPosition = (owner.findViewCached(
                                R.id.vpOrder) as ViewPager).currentItem
                            when (val fragment = owner.viewPagerAdapter.getItem(currentFragmentPosition)
                            ) {
                                is OrderListFragment -> {
                                    fragment.pendingOrder =
                                        OrderModel(owner.intent.getStringExtra("orderIdKey").orEmpty(),
                                            owner.intent.getStringExtra("acquirementIdKey").orEmpty(),
                                            shopId = owner.shopId)
                                }
                            }
                        }
                    }
                    is ViewState.Failed -> { }
                    else -> { }
                }
            }
            else -> {
                // Any other kind treats target as FirstTabFragment and forwards each non-null
                // state to renderState unchanged.
                val fragment: FirstTabFragment = target as FirstTabFragment
                val viewState: OrderViewState? = o as OrderViewState?
                if (viewState != null) fragment.renderState(viewState)
            }
        }
    }
}
