/*
 * Base view model for account binding over BindAccountState, reporting start or failure.
 */
package app.bindaccount

import viewmodel.SchedulerViewModel

abstract class BindAccountHandler : SchedulerViewModel<BindAccountState>() {


    abstract fun onBindAccountStarted(loginUrl: String)

    abstract fun onBindAccountFailed(message: String)
}
