package app.auth

import app.cashier.repository.CashierRepository

/** Creates the user's PIN through the session repository. */
class SessionGuard(val sessionRepository: CashierRepository)
