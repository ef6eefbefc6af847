package defaultshop

/** The default shop picker's state when the shop list fails to load. */
sealed class DefaultShopState {
    data class Failed(val cause: Throwable) : DefaultShopState()
}

object DefaultShopStateMapper {
    object ShopList {
        /** A failed load becomes the failed state with its cause. */
        @JvmStatic
        fun mapError(cause: Throwable): DefaultShopState = DefaultShopState.Failed(cause)
    }
}
