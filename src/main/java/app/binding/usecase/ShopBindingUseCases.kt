/*
 * Groups the binding, shop, cashier and account repositories in one holder, and ShopBindingAction
 * reads its accountRepository.
 */
package app.binding.usecase

import app.account5.AccountRepository
import app.binding2.BindingRepository
import app.cashier.repository.CashierRepository
import shop.ShopRepository

class ShopBindingUseCases(
    val bindingRepository: BindingRepository,
    val shopRepository: ShopRepository,
    val sessionRepository: CashierRepository,
    val accountRepository: AccountRepository
)
