/*
 * Wraps home-page results in a sealed state: a Boolean alone becomes Flag, and a status with a
 * Boolean becomes StatusFlag.
 */
package homepage

import status.StatusData

/** What the home page is told: a flag alone, or a status answer with a flag. */
sealed class HomePageState {
    data class Flag(val enabled: Boolean) : HomePageState()
    data class StatusFlag(val status: StatusData, val enabled: Boolean) : HomePageState()
}

object HomePageStateMapper {
    object FlagMapper {
        @JvmStatic
        fun map(enabled: Boolean): HomePageState = HomePageState.Flag(enabled)
    }

    object PairMapper {
        @JvmStatic
        fun map(status: StatusData, enabled: Boolean): HomePageState = HomePageState.StatusFlag(status, enabled)
    }
}
