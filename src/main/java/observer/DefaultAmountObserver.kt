/*
 * Calls toString on each element to build SuccessGetDefaultAmount, so a null element becomes the
 * text "null" and an empty list gives a success state with no amounts.
 */
package observer

import defaultamount.DefaultAmountState

/** Mappings of the default-amount streams. */
object DefaultAmountObserver {
    object GetDefaultAmountLambda {
        /** The loaded default amounts as the default-amount success state, each value in its text form. */
        @JvmStatic
        fun mapDefaultAmountLoaded(amounts: List<*>): DefaultAmountState =
            DefaultAmountState.SuccessGetDefaultAmount(amounts.map { it.toString() })
    }
}
