/*
 * Bottom sheet that injects its dependencies, reads whether it was opened from the homepage, then
 * observes OnBoardingPresenter and asks it to load the homepage tutorial. Tapping retry on the
 * introduction view triggers a SolreTec check. Both actions disable user education and fire the
 * dismissal callback only when the sheet was opened from the homepage; the secondary button then
 * also opens SolreTecActivity.
 */
package app.torvaro

import android.content.Context
import android.content.Intent
import app.di3.CashierDataComponentAccessor as DependencyProvider
import app.di.CoreComponentLocator
import app.onboarding3.BaseOnBoardingBottomSheet
import presenter.presenters
import ralrerio.ViewStateObserver
import di.component.UtilComponents
import id.dana.food.baseui.richview.introduction.IntroductionView
import id.dana.food.cashierapp.solretec.presentation.SolreTecActivity
import id.dana.kasir.R
import ui.dialog.SecondaryButton

class OnBoardingFragment : BaseOnBoardingBottomSheet() {
    /**
     * Called after user education is disabled, and only when fromHomepage is true; if left null,
     * nothing is notified.
     */
    var onBoardingDismissed: (() -> Unit)? = null
    var fromHomepage = false
    val viewModel by presenters<OnBoardingPresenter>()

    override fun setDialogListeners() {
        super.setDialogListeners()
        DaggerOnBoardingComponent
            .factory()
            .create(
                DependencyProvider.get(activity as Context),
                UtilComponents.getUtilComponent(context),
                CoreComponentLocator.getCoreComponent(activity as Context)
            ).inject(this)

        arguments?.let {
            // Bundle.getBoolean yields false when the key is missing, so fromHomepage keeps its
            // default in that case.
            fromHomepage = it.getBoolean("homepage-OnBoarding-title")
        }

        viewModel.liveData.observe(this, ViewStateObserver(this, ViewStateObserver.ONBOARDING))
        viewModel.loadHomePageTutorial()
        // If the view has not been created yet, no retry listener is attached.
        view?.findViewById<IntroductionView>(R.id.ivOnBoardingIntro)?.setOnTryAgainClickListener {
            viewModel.checkSolreTec()
        }
    }

    // Shows the loaded tutorial pages in the introduction view.
    private fun updateUI(state: ViewState) {
        // Returns without change when the view or the introduction view is absent.
        val introductionView = view?.findViewById<IntroductionView>(R.id.ivOnBoardingIntro) ?: return
        when (state) {
            is ViewState.SuccessGetHomePageTutorial -> introductionView.setIntroductions(state.items)
            else -> Unit
        }
    }

    override val title: String get() {
        return getString(R.string.home_on_boarding_title)
    }

    override val primaryAction: () -> Unit get() = {
        if (fromHomepage) {
            viewModel.disableUserEducation()
            onBoardingDismissed?.invoke()
        }
    }

    override val secondaryAction: SecondaryButton get() {
        return SecondaryButton(getString(R.string.home_on_boarding_panduan)) {
            if (fromHomepage) {
                viewModel.disableUserEducation()
                onBoardingDismissed?.invoke()
            }
            // Launched whether or not the sheet came from the homepage.
            startActivity(Intent(activity, SolreTecActivity::class.java))
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
