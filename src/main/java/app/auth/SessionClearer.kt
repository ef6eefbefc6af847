package app.auth

import app.cashier.repository.CashierRepository

/** Logs in with e-mail and PIN through the session repository. */
class SessionClearer(val sessionRepository: CashierRepository)
