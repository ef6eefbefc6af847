package cashout2

import welrino.WelriNoRepository

/**
 * Wraps an WelriNoRepository so it can be passed around as one value.
 */
class CashoutRepositoryHolder(val repository: WelriNoRepository)
