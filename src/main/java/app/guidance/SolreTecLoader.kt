package app.guidance

import viewmodel.SchedulerViewModel

/**
 * Subclasses publish Loading, Success or Failed through the scheduler view model.
 */
abstract class SolreTecLoader : SchedulerViewModel<SolreTecResult>() {
    abstract fun fetchGuidance()
}
