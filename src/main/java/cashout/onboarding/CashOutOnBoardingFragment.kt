/*
 * Bottom sheet that shows cash-out onboarding. When the dialog listeners are set, it injects
 * dependencies through a Dagger component and starts observing the presenter's view state. It then
 * hides the intro view's secondary button and asks the presenter to load content. The primary
 * action disables onboarding through the presenter and then calls onDismissListener.
 */
package cashout.onboarding

import android.content.Context
import core.getCoreComponent as getAppComponent
import cashierdata.getCashierDataComponent as getDataComponent
import app.onboarding3.BaseOnBoardingBottomSheet
import presenter.presenters
import util.getUtilComponent
import id.dana.food.baseui.richview.introduction.IntroductionView
import id.dana.kasir.R
import ui.dialog.SecondaryButton

class CashOutOnBoardingFragment : BaseOnBoardingBottomSheet() {
    private val viewModel by presenters<CashOutOnBoardingPresenter>()

    //region lifecycle
    override fun setDialogListeners() {
        super.setDialogListeners()
        injectDependency()
        // The observer is registered before loadOnBoarding runs, which is before the stream's
        // leading Loading state is posted.
        observeViewState()
        // If the sheet has no view yet, the safe calls make this a no-op.
        view?.findViewById<IntroductionView>(R.id.ivOnBoardingIntro)?.showSecondaryButton = false
        viewModel.loadOnBoarding()
    }
    //endregion

    //region setup
    private fun injectDependency() {
        // Must run while attached to an activity, because a null activity fails these casts.
        val core = (activity as Context).getAppComponent()
        val uTil = getUtilComponent(context)
        val data = (activity as Context).getDataComponent()
        DaggerCashOutOnBoardingComponent.builder()
            .core(core)
            .devConfig(data)
            .util(uTil)
            .build()
            .inject(this)
    }

    private fun observeViewState() {
        viewModel.liveData.observe(this) { state: ViewState ->
            when (state) {
                //handle failure state
                is ViewState.Failed -> Unit

                //handle loading state
                is ViewState.Loading -> Unit

                is ViewState.SuccessGetOnBoardingContent -> state.items
            }
        }
    }
    //endregion

    //region callbacks

    override val primaryAction: (() -> Unit)? = {
        viewModel.disableOnBoarding()
        onDismissListener?.invoke()
    }

    /**
     * No secondary action is supplied for this sheet.
     */
    override val secondaryAction: SecondaryButton? = null

    //endregion

    override val title: String
        get() = getString(R.string.cash_out_onboarding_title)

    //region about fragment companion
    companion object {
        const val DEFAULT_INDEX = 0

    }
    //endregion

    var onDismissListener: (() -> Unit)? = null
}
