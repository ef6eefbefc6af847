/*
 * Turns payment flag reads and created payments into screen states. The nested Flag and Result
 * objects only group pure mapping functions, marked @JvmStatic so Java can call them as statics. A
 * flag read goes to Loaded, and a failure to read goes to Failed.
 */
package payments

import app.payment.result.PaymentResult

/** A payment feature flag's state as read, or the failure to read it. */
sealed class PaymentFlagState {
    data class Loaded(val enabled: Boolean) : PaymentFlagState()
    data class Failed(val cause: Throwable) : PaymentFlagState()
}

/** A created payment as the payment screen's state. */
data class PaymentCreatedState(val result: PaymentResult)

object PaymentStateMapper {
    object Flag {
        /** A read flag becomes the loaded state. */
        @JvmStatic
        fun map(enabled: Boolean): PaymentFlagState = PaymentFlagState.Loaded(enabled)

        /** A failed load becomes the failed state with its cause. */
        @JvmStatic
        fun mapError(cause: Throwable): PaymentFlagState = PaymentFlagState.Failed(cause)
    }

    object Result {
        /**
         * The result is wrapped as is; PaymentCreatedState carries nothing else.
         */
        @JvmStatic
        fun map(result: PaymentResult): PaymentCreatedState = PaymentCreatedState(result)
    }
}
