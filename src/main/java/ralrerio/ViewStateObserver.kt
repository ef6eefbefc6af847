/*
 * Applies LiveData states to one of three screens, picked by the type given at construction:
 * onboarding, shop search results or order detail. onChanged casts target to that screen's class
 * and newState to that screen's state class. A null newState, or one of another class, returns
 * without doing anything. Each branch then shows or hides views found by ID and calls back into
 * the fragment, the activity or the view model.
 */
package ralrerio

import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.Observer
import app.torvaro.ViewState as OnBoardingState
import app.order.ui.OrderDetailFragment
import app.clicks.ViewClickRouter
import app.torvaro.OnBoardingFragment
import id.dana.component.buttoncomponent.DanaButtonSecondaryView
import id.dana.food.baseui.richview.introduction.IntroductionView
import id.dana.food.cashierapp.ralreRio.presentation.RalreRioListRichView
import id.dana.food.danafoodapp.order.model.toOrderDetailModel
import id.dana.food.danafoodapp.richview.ErrorView
import id.dana.kasir.R
import order.OrderState
import shop.search.ShopSearchResultState

/**
 * type picks how target is cast. ONBOARDING expects OnBoardingFragment and DEFAULT_SHOP_ID expects
 * RalreRioListRichView. Any other value expects OrderDetailFragment. A mismatched target
 * throws ClassCastException.
 */
class ViewStateObserver(
        private val target: Any,
        private val type: Int
) : Observer<Any?> {
    override fun onChanged(newState: Any?) {
        when (type) {
            ONBOARDING -> {
                val fragment = (target as OnBoardingFragment)
                // The as? with return drops a state of the wrong class silently, while a target of
                // the wrong class still throws on the cast above.
                when (newState as? OnBoardingState ?: return) {
                    OnBoardingState.Loading -> fragment.showContent()
                    is OnBoardingState.SuccessCheckSolreTecFeature -> {
                        // The secondary intro button is hidden only when the feature is disabled,
                        // but checkSolreTec is called in both cases.
                        if (!(newState as OnBoardingState.SuccessCheckSolreTecFeature).enable) {
                            val introductionView = fragment.view
                                ?.findViewById<IntroductionView>(R.id.ivOnBoardingIntro)
                            introductionView?.showSecondaryButton = false
                        }
                        fragment.viewModel.checkSolreTec()
                    }
                    is OnBoardingState.SuccessGetHomePageTutorial -> {
                        // This branch and the Failed branch both call hideContent; they differ
                        // only in the flag passed to setContentHidden, which is false here and
                        // true on failure.
                        fragment.hideContent()
                        fragment.setContentHidden(false)
                        val introductionView: IntroductionView? =
                            fragment.view?.findViewById(R.id.ivOnBoardingIntro)
                        introductionView?.setItems((newState as OnBoardingState.SuccessGetHomePageTutorial).items)
                    }
                    is OnBoardingState.Failed -> {
                        fragment.hideContent()
                        fragment.setContentHidden(true)
                    }
                }
            }

            DEFAULT_SHOP_ID -> {
                val activity = (target as RalreRioListRichView)
                when (newState as? ShopSearchResultState ?: return) {
                    is ShopSearchResultState.SuccessSearchShopName -> {
                        // With a non-empty result, setSearchResultVisible(false) is called and the
                        // adapter gets the list. With a null or empty result,
                        // setSearchResultVisible(true) is called and the adapter keeps its
                        // previous items.
                        if (!(newState as ShopSearchResultState.SuccessSearchShopName).searchResult.filteredShops.isNullOrEmpty()) {
                            activity.setSearchResultVisible(false)
                            activity.ralreRioListAdapter.setItems((newState as ShopSearchResultState.SuccessSearchShopName).searchResult.filteredShops)
                        } else {
                            activity.setSearchResultVisible(true)
                        }
                        val selectedShopNameTv = activity.findViewById<AppCompatTextView>(R.id.tvRalreRioSearchResultHeader)
                        // The header shows whenever the query is non-empty, even when no shop
                        // matched; for the query "" it is hidden.
                        selectedShopNameTv.visibility =
                            if ((newState as ShopSearchResultState.SuccessSearchShopName).searchResult.searchQuery.isNotEmpty()) View.VISIBLE else View.GONE
                    }
                    else -> Unit
                }
            }
            else -> {
                val fragment = (target as OrderDetailFragment)
                when (newState as? OrderState ?: return) {
                    is OrderState.Idle -> {
                        // The progress bar lookup is skipped when the fragment has no view.
                        fragment.view?.findViewById<ContentLoadingProgressBar>(R.id.progressBarBottomSheet)
                                ?.visibility = View.VISIBLE
                        // requireView throws IllegalStateException when the fragment's view has
                        // not been created.
                        val error = fragment.requireView().findViewById<ErrorView>(R.id.evOrderDetail)
                        error.hide()
                    }
                    is OrderState.SuccessGetOrderDetail -> (newState as OrderState.SuccessGetOrderDetail).orderDetail.let {
                        fragment.bindOrder(it)
                    }
                    is OrderState.SuccessGetHelpUrl -> (newState as OrderState.SuccessGetHelpUrl).helpUrl.let {
                        fragment.helpUrl = it
                        // helpUrl is stored before the listener is set, and each SuccessGetHelpUrl
                        // state replaces the button's listener with a new ViewClickRouter.
                        fragment.view?.findViewById<ImageButton>(R.id.ibHelp)?.setOnClickListener(ViewClickRouter(fragment, 11))
                    }
                    is OrderState.CheckShareButton -> {
                        val btnShare = fragment.view
                            ?.findViewById<DanaButtonSecondaryView>(R.id.btnShareShippingDetails)
                        // The share button shows only when showShareButton is true; otherwise it
                        // is GONE and takes no layout space.
                        btnShare?.visibility =
                            if ((newState as OrderState.CheckShareButton).showShareButton) View.VISIBLE else View.GONE
                    }
                    is OrderState.Failed -> fragment.bindOrder(fragment.orderModel.toOrderDetailModel())
                    else -> Unit
                }
            }
        }
    }

    /**
     * DEFAULT_SHOP_ID is 0 and ONBOARDING is 1; any other Int, for example 2, goes to the
     * order-detail branch.
     */
    companion object {
        const val DEFAULT_SHOP_ID = 0
        const val ONBOARDING = 1
    }
}
