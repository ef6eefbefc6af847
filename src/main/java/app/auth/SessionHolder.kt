package app.auth

import app.cashier.repository.CashierRepository

/** Changes the user's PIN through the session repository. */
class SessionHolder(val sessionRepository: CashierRepository)
