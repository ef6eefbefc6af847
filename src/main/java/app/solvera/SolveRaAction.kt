package app.solvera

import viewmodel.SchedulerViewModel

/**
 * View-model base whose published state is SolveRaState; subclasses supply the loading.
 */
abstract class SolveRaAction : SchedulerViewModel<SolveRaState>() {

    abstract fun retry()

}
