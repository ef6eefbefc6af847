/*
 * Discards the error and always yields the no-education state, so any failure keeps the education
 * hidden.
 */
package app.home.presenter

/** A failed user-education check shows no education, as HomePresenter's own error mapping does. */
object UserEducationErrorMapper {
    @JvmStatic
    fun mapUserEducationError(error: Throwable): HomeState = HomeState.ShowUserEducation(false)
}
