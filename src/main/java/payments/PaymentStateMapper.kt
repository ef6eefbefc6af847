package payments

/** A payment feature flag's state when reading it fails. */
sealed class PaymentFlagState {
    data class Failed(val cause: Throwable) : PaymentFlagState()
}

object PaymentStateMapper {
    object Flag {
        /** A failed load becomes the failed state with its cause. */
        @JvmStatic
        fun mapError(cause: Throwable): PaymentFlagState = PaymentFlagState.Failed(cause)
    }
}
