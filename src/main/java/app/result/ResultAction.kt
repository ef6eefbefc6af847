package app.result

import viewmodel.SchedulerViewModel

/**
 * A view model emitting `Result`; subclasses handle value changes and selections.
 */
abstract class ResultAction : SchedulerViewModel<Result>() {
    abstract fun onChanged(newValue: String, oldValue: String)
    abstract fun onSelected(selected: String)
}
