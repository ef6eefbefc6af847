/*
 * Turns the outcomes of the default-shop load into one state type: a shop list becomes Loaded and
 * any throwable becomes Failed. ShopList.mapError and LoadError.map build the same Failed value,
 * so either can serve as the error mapper.
 */
package defaultshop

/** The default shop picker's state its shop list, or the failure to load it. */
sealed class DefaultShopState {
    /**
     * The element type is not fixed, so readers get Any? elements and must cast them.
     */
    data class Loaded(val shops: List<*>) : DefaultShopState()
    data class Failed(val cause: Throwable) : DefaultShopState()
}

object DefaultShopStateMapper {
    object ShopList {
        /** The loaded shop list becomes the loaded state. */
        @JvmStatic
        fun map(shops: List<*>): DefaultShopState = DefaultShopState.Loaded(shops)

        /** A failed load becomes the failed state with its cause. */
        @JvmStatic
        fun mapError(cause: Throwable): DefaultShopState = DefaultShopState.Failed(cause)
    }

    object LoadError {
        @JvmStatic
        fun map(cause: Throwable): DefaultShopState = DefaultShopState.Failed(cause)
    }
}
