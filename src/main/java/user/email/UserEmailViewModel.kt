/*
 * Contract for fetching the user's email and updating it with a token.
 */
package user.email

import viewmodel.SchedulerViewModel

abstract class UserEmailViewModel : SchedulerViewModel<UserEmailState>() {
    abstract fun updateEmail(email: String, token:String)
    abstract fun fetchUserEmail()
}
