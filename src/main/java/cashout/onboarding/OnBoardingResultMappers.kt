package cashout.onboarding

/** A failed on-boarding content load as the screen's state. */
internal fun Throwable.toErrorState(): ViewState = ViewState.Failed(this)
