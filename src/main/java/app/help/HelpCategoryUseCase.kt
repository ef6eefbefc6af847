package app.help

import help.HelpRepository
import helpmodel.HelpCenterConfig
import io.reactivex.Single

/**
 * Help category logic built on the help repository.
 */
class HelpCategoryUseCase(val helpRepository: HelpRepository) {

    /**
     * The help centre's contacts from the repository's config. The config names one call-centre
     * number, so it stands for every device; the footer reads days, opening and closing time.
     */
    operator fun invoke(): Single<HelpCenterConfig> =
        helpRepository.getHelpCenterConfig().firstOrError().map {
            HelpCenterConfig(
                email = it.email.orEmpty(),
                phoneNumber = it.call_center.orEmpty(),
                newPhoneNumber = it.call_center.orEmpty(),
                whatsApp = it.wa_number.orEmpty(),
                footerFirst = it.operational_days.orEmpty(),
                footerSecond = it.operational_hours_start.orEmpty(),
                footerThird = it.operational_hours_end.orEmpty(),
            )
        }
}
