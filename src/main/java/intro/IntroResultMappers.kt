package intro

/** A failed intro slides load as the intro screen's state. */
fun Throwable.mapError(): IntroViewState = IntroViewState.Error
