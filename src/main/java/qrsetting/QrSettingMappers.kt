/*
 * Wraps a QR setting read into one of two states so a screen can render either result. The static
 * mappers take a Boolean or a Throwable and never fail themselves.
 */
package qrsetting

/** The QR setting's switch: its value, or the failure to read it. */
sealed class QrSettingState {
    data class Loaded(val enabled: Boolean) : QrSettingState()
    data class Failed(val cause: Throwable) : QrSettingState()
}

/** Turns a QR setting read (a flag or its error) into its state. */
object QrSettingMappers {
    @JvmStatic
    fun fromEnabled(enabled: Boolean): QrSettingState = QrSettingState.Loaded(enabled)

    @JvmStatic
    fun fromError(cause: Throwable): QrSettingState = QrSettingState.Failed(cause)
}
