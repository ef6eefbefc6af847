package app.pinlogin

import user.email.UserEmailState

/** The user's email as the PIN login screen's state. */
fun String.mapEmailToState(): UserEmailState = UserEmailState.UserEmailSuccess(this)
