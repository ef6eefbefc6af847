/*
 * Base view model typed to IntroViewState; subclasses must implement slide loading.
 */
package intro

import viewmodel.SchedulerViewModel

abstract class IntroViewModel : SchedulerViewModel<IntroViewState>() {

    abstract fun loadSlides()
}
