/*
 * Groups the PIN-enabled check with an AccountRepository so both are injected together.
 */
package accountpin

import app.account5.AccountRepository

class PinUseCases(val isPinEnabled: IsPinEnabledUseCase, val accountRepository: AccountRepository)
