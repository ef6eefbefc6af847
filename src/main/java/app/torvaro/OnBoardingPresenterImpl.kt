/*
 * Each action hands subscribeTo a stream built inside subscribeOnScheduler and maps its results
 * into ViewState. loadHomePageTutorial reads the usage-guidance switch, and checkSolreTec loads
 * the tutorial pages, converting each item with toEntity. disableUserEducation runs its use case
 * without emitting a state.
 */
package app.torvaro

import app.mapper.toEntity
import education.DisableUserEducationUseCase
import feature.CheckUsageGuidanceFeatureUseCase
import schedulers.AppSchedulers
import tutorial.GetHomePageTutorialUseCase

class OnBoardingPresenterImpl(
    private val getHomePageTutorial: GetHomePageTutorialUseCase,
    private val checkSolreTecFeature: CheckUsageGuidanceFeatureUseCase,
    private val disableUserEducation: DisableUserEducationUseCase,
    private val appSchedulers: AppSchedulers) :
    OnBoardingPresenter() {
    /**
     * Gives the base class the AppSchedulers that the graph passed in.
     */
    override fun scheduler(): AppSchedulers {
        return appSchedulers
    }

    override fun loadHomePageTutorial() {
        subscribeTo(
            source = subscribeOnScheduler {
                // Loading is emitted first; an error becomes
                // SuccessCheckSolreTecFeature(false), so this flow never emits Failed.
                checkSolreTecFeature.invoke()
                    .map<ViewState> {
                        ViewState.SuccessCheckSolreTecFeature(it)
                    }.onErrorReturn {
                        ViewState.SuccessCheckSolreTecFeature(false)
                    }.startWith(ViewState.Loading)
            },
            onNext = null)
    }

    /**
     * No Loading state is emitted before this action, unlike loadHomePageTutorial.
     */
    override fun disableUserEducation() {
        subscribeTo(
            source = subscribeOnScheduler {
                // Converting to an observable emits no ViewState on success, so observers see no
                // state change.
                disableUserEducation.invoke().toObservable<ViewState>()
            },
            onNext = null)
    }

    /**
     * Loads the tutorial pages, not the usage-guidance switch, and emits no Loading state first.
     */
    override fun checkSolreTec() {
        subscribeTo(
            source = subscribeOnScheduler {
                // Each item is mapped with toEntity; an error becomes Failed carrying its cause
                // instead of ending the stream unhandled.
                getHomePageTutorial.invoke().map { list ->
                    list.map { it.toEntity() }
                }.map<ViewState> {
                    // The whole converted list arrives in one state; an empty list gives an empty
                    // success rather than Failed.
                    ViewState.SuccessGetHomePageTutorial(it)
                }.onErrorReturn {
                    ViewState.Failed(it)
                }
            },
            onNext = null)
    }
}
