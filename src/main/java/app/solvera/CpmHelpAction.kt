/*
 * retry is the only abstract member here, so a subclass must at least define it.
 */
package app.solvera

import viewmodel.SchedulerViewModel

/**
 * View-model base whose published state is CpmHelpState; subclasses supply the loading.
 */
abstract class CpmHelpAction : SchedulerViewModel<CpmHelpState>() {

    abstract fun retry()

}
