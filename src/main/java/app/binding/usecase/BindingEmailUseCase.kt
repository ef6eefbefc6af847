/*
 * Only holds a BindingRepository and a UserNameUseCase, and declares no behavior.
 */
package app.binding.usecase

import accountpin.UserNameUseCase
import app.binding2.BindingRepository

class BindingEmailUseCase(
    val bindingRepository: BindingRepository,
    val getUserEmail: UserNameUseCase
)
