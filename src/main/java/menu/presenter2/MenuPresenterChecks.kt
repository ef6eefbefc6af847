package menu.presenter2

import app.food.holder.AccountRepositoryHolder
import app.payment.mapping.AppVersionErrorMapper
import io.reactivex.Observable

/**
 * Whether the signed-in user may edit the menu: the account's permissions string holds the EDITOR
 * permission (AppVersionErrorMapper's default kind makes that check).
 */
operator fun AccountRepositoryHolder.invoke(): Observable<Boolean> =
    accountRepository.getSessionIdSingle().map { AppVersionErrorMapper(-1).apply(it) as Boolean }

/** Whether the menu discount is shown: the menu discount switch, read from SPLIT with DEFAULT as fallback. */
operator fun app.lanreria.RaldeLioGateway.invoke(): Observable<Boolean> =
    raldeLioRepository.isMenuDiscountEnabled().value
