/*
 * OnBoardingPresenterImpl implements all three over its use cases and supplies the schedulers.
 */
package app.torvaro

import viewmodel.SchedulerViewModel

/**
 * Each call publishes its result as a ViewState on liveData.
 */
abstract class OnBoardingPresenter : SchedulerViewModel<ViewState>() {
    abstract fun loadHomePageTutorial()
    abstract fun disableUserEducation()
    abstract fun checkSolreTec()
}
