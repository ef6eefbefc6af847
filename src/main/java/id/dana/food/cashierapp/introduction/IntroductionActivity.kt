/*
 * Hosts the introduction slides screen. init builds a presenter factory with one IntroViewModel
 * provider and attaches the shared observer to the model's liveData. It then hooks the
 * IntroductionView's next and try-again clicks to action objects and asks the model to load
 * slides. Views come through an id-keyed cache. A Success state can move the introduction view by
 * rewriting rootLayout's constraints.
 */
package id.dana.food.cashierapp.introduction

import android.view.View
import app.home.presenter.HomePageObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import introdi.IntroRepositoryProvider as DataSourceFactory
import app.di3.CashierDataComponentAccessor
import app.ui.common.ViewCachingActivity
import di.component.UtilComponents
import app.di.CoreComponentLocator
import id.dana.food.baseui.richview.introduction.IntroductionView
import id.dana.kasir.R
import intro.IntroLoadSlidesAction
import intro.IntroNavigateToLoginAction
import intro.IntroViewState as IntroState
import intro.IntroViewModel
import intro.IntroViewModelProvider
import app.presenter.PresenterFactory
import presenter.presenters
import provider.CashierDataProvider
import provider.CoreComponentProvider
import com.ethanhua.skeleton.ViewSkeletonScreen

class IntroductionActivity : ViewCachingActivity() {

    val viewModel: IntroViewModel by presenters()
    /**
     * Looked up on first access, so it must not be read before the activity's layout is set.
     */
    val rootLayout by lazy { findViewById<ConstraintLayout>(R.id.clIntroduction) }
    var skeletonScreen: ViewSkeletonScreen? = null
    /**
     * Filled by getCachedView. Ids that are not found are never stored, so they are searched again
     * on each call.
     */
    val viewCache = mutableMapOf<Int, View>()

    override fun getLayoutResId(): Int = R.layout.activity_introduction

    override fun init() {
        UtilComponents.get(this)
        val coreComponent = CoreComponentLocator.getCoreComponent(this)
        val cashierDataComponent = CashierDataComponentAccessor.get(this)

        // The map has a single entry, keyed by IntroViewModel's class. It is assigned before
        // viewModel is first read below.
        presenterFactory = PresenterFactory(
            mapOf(
                IntroViewModel::class.java to IntroViewModelProvider(
                    DataSourceFactory(CashierDataProvider(cashierDataComponent), 3),
                    CoreComponentProvider(coreComponent),
                    0
                )
            )
        )
        viewModel.also {
            // Observing before loadSlides ensures the first emitted state is rendered.
            // The app's shared observer (intro branch) shows the shimmer, then the slides or the
            // error block.
            it.liveData.observe(this, HomePageObserver(this, 1))
        }
        (getCachedView(R.id.introduction) as IntroductionView?)?.apply {
            // Both actions are built with this activity.
            onNextClick = IntroNavigateToLoginAction(this@IntroductionActivity)
            onTryAgainClick = IntroLoadSlidesAction(this@IntroductionActivity)
        }
        setLightStatusBar()

        // Runs after the click handlers are set, so a state arriving at once meets a fully wired
        // view.
        viewModel.loadSlides()
    }

    /**
     * Only a Success state changes the layout. Any other state leaves the constraints as they are.
     */
    private fun renderState(state: IntroState) {
        (state as? IntroState.Success)?.let { slides ->
            applyConstraints()
        }
    }

    override fun getCachedView(id: Int): View? =
        viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }

    override fun setupToolbar() = Unit

    fun applyConstraints() {
        with(ConstraintSet()) {
            // Cloning first keeps every other constraint in rootLayout. applyTo then writes back
            // only this changed copy.
            clone(rootLayout)
            // The top constraint of the introduction view is removed before its margin is set.
            clear(R.id.introduction, ConstraintSet.TOP)
            setMargin(R.id.introduction, 3, 3)
            applyTo(rootLayout)
        }
    }

    companion object {
        const val START_INDEX = 0
    }

}
