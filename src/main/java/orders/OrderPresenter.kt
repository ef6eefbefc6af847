/*
 * fromEnabled wraps the flag in Loaded and fromError wraps the Throwable in Failed, so a stream's
 * value and its failure both end up as one sealed state type.
 */
package orders

/** The order screen's states built from a flag read or its failure. */
sealed class OrderFeatureState {
    data class Loaded(val enabled: Boolean) : OrderFeatureState()
    data class Failed(val cause: Throwable) : OrderFeatureState()
}

/** Mappers the order screen's streams use: a failure to a failed state, a flag to a loaded state. */
object OrderPresenter {
    object ErrorMapper {
        @JvmStatic
        fun fromError(cause: Throwable): OrderFeatureState = OrderFeatureState.Failed(cause)
    }

    object ToggleMapper {
        @JvmStatic
        fun fromEnabled(enabled: Boolean): OrderFeatureState = OrderFeatureState.Loaded(enabled)
    }
}
