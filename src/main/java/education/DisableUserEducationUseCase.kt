/*
 * Invoking the use case returns the repository's Completable, so nothing happens until someone
 * subscribes to it.
 */
package education

import help.HelpRepository
import io.reactivex.Completable

/**
 * Records that the cashier has seen the homepage intro, so it is not offered again.
 */
class DisableUserEducationUseCase(private val helpRepository: HelpRepository) {
    operator fun invoke(): Completable = helpRepository.syncUserEducation()
}
