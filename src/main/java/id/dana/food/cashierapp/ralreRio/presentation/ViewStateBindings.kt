package id.dana.food.cashierapp.ralreRio.presentation

import android.view.View
import app.defaultamount.ui.DefaultAmountAdapter
import app.transaction.filter.TransactionHistoryFilterFragment
import com.google.android.material.tabs.TabLayout
import databinding.DialogDanaLoadingBinding
import id.dana.food.baseui.richview.LogoProgressView
import id.dana.food.cashierapp.defaultamount.presentation.DefaultAmountActivity
import id.dana.food.danafoodapp.home.HomePageDanaFoodActivity

/**
 * The screen members the shared view state observer calls on its targets.
 */

/** Shows [amounts] as the default amount rows. */
internal fun DefaultAmountAdapter.setAmounts(amounts: List<String>) = setItems(amounts)

/** Brings the default amount screen in line with its rows (the add button shows under ten). */
internal fun DefaultAmountActivity.refreshView() = updateAddButtonVisibility()

/** The loading dialog's spinning logo. */
internal val DialogDanaLoadingBinding.loadingView: LogoProgressView
    get() = logoProgressView

/** Starts the logo spinning. */
internal fun LogoProgressView.playAnimation() = startLoading()

/** Fills the store spinner with the "all stores" entry and [storeIds]. */
internal fun TransactionHistoryFilterFragment.populateStoreSpinner(storeIds: List<String>) = setStoreIds(storeIds)

/** A view of the filter sheet by id, null before its view exists. */
internal fun TransactionHistoryFilterFragment.findViewCached(id: Int): View? = view?.findViewById(id)

/** A view of the order home page by id, through the activity's view cache. */
internal fun HomePageDanaFoodActivity.findViewCached(id: Int): View? = getCachedView(id)

/** The shop whose orders the home page shows (the shop id extra, empty when missing). */
internal val HomePageDanaFoodActivity.shopId: String
    get() = intent.getStringExtra("shopIdKey").orEmpty()

/** Adds a tab selection listener. */
internal fun TabLayout.a(listener: TabLayout.OnTabSelectedListener) = addOnTabSelectedListener(listener)
