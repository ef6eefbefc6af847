package app.helpers

import app.cashier.repository.CashierRepository

/**
 * Refreshes the session for a caller holding [staleToken] (the token a request was refused with)
 * and returns the token now stored. The repository refreshes from its own stored refresh token, so
 * the stale token itself is not sent.
 */
@Suppress("UNUSED_PARAMETER")
fun CashierRepository.refreshToken(staleToken: String): String = refreshToken()
