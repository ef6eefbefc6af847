package cashout2

import welrino.WelriNoRepository

/**
 * Wraps an WelriNoRepository; its shape matches CashoutRepositoryHolder but it is a distinct
 * type.
 */
class CashoutRepositoryCarrier(val repository: WelriNoRepository)
