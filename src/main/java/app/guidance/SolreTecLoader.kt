package app.guidance

import androidx.lifecycle.LiveData
import viewmodel.SchedulerViewModel

/**
 * Subclasses publish Loading, Success or Failed through the scheduler view model.
 */
abstract class SolreTecLoader : SchedulerViewModel<SolreTecResult>() {
    /** The guidance states as the screen observes them. */
    val guidanceData: LiveData<SolreTecResult>
        get() = liveData

    abstract fun fetchGuidance()
}
