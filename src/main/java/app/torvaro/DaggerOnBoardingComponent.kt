/*
 * Builds the onboarding presenter from three components. The tutorial content comes from the core
 * context, the usage-guidance switch from the app component's experiment repository, the help
 * repository serves user education, and the core component supplies the schedulers. The util
 * component must be an AppComponentImpl, because the switch is reached through a cast. Build with
 * factory().create(...) and then call inject on the fragment.
 */
package app.torvaro

import androidx.lifecycle.ViewModel
import app.di.CoreComponent
import app.di2.AppComponentImpl
import app.di3.CashierDataComponent
import app.presenter.PresenterFactory
import cashier.intro.local.IntroRepository
import di.component.UtilComponent
import education.DisableUserEducationUseCase
import feature.CheckUsageGuidanceFeatureUseCase
import id.dana.food.baseutil.enum_.ConfigSource
import javax.inject.Provider
import tutorial.GetHomePageTutorialUseCase

/**
 * The onboarding sheet's graph: injects a presenter factory that builds a new OnBoardingPresenterImpl
 * (tutorial pages from the bundled content, the usage-guidance switch, the user-education record).
 */
class DaggerOnBoardingComponent private constructor(
    private val cashierDataComponent: CashierDataComponent,
    private val utilComponent: UtilComponent,
    private val coreComponent: CoreComponent,
) {
    fun inject(fragment: OnBoardingFragment) {
        // Keyed by the abstract OnBoardingPresenter class, so a lookup for it yields an
        // OnBoardingPresenterImpl; the Provider builds a new presenter on every get.
        fragment.presenterFactory = PresenterFactory(
            mapOf<Class<out ViewModel>, Provider<ViewModel>>(OnBoardingPresenter::class.java to Provider { onBoardingPresenter() })
        )
    }

    /** The application's one component holds the feature switch sources. */
    private fun onBoardingPresenter() = OnBoardingPresenterImpl(
        GetHomePageTutorialUseCase(IntroRepository(coreComponent.getContext())),
        CheckUsageGuidanceFeatureUseCase((utilComponent as AppComponentImpl).experimentRepository().getRaldeLio(ConfigSource.SPLIT)),
        DisableUserEducationUseCase(cashierDataComponent.getHelpRepository()),
        coreComponent.getDeviceInfo(),
    )

    /**
     * The only way to build the component, since its constructor is private.
     */
    class Factory {
        fun create(cashierDataComponent: CashierDataComponent, utilComponent: UtilComponent, coreComponent: CoreComponent) =
            DaggerOnBoardingComponent(cashierDataComponent, utilComponent, coreComponent)
    }

    companion object {
        @JvmStatic
        fun factory() = Factory()
    }
}
