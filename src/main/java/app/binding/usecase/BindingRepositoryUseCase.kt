package app.binding.usecase

import app.binding2.BindingRepository
import io.reactivex.Completable

/**
 * Clears the account bound to this device's shop from the local store (the repository's
 * getBindingAccounts step).
 */
class BindingRepositoryUseCase(
    val bindingRepository: BindingRepository
) {
    operator fun invoke(): Completable = bindingRepository.getBindingAccounts()
}
