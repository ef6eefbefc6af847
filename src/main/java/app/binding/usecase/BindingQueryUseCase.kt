package app.binding.usecase

import app.binding2.BindingRepository

/**
 * Holder for the binding repository; it has no logic of its own.
 */
class BindingQueryUseCase(
    val bindingRepository: BindingRepository
)
