/*
 * Each operator reaches straight into its repository with nothing cached, so every call runs the
 * query again. The two session operators act on the shop session directly and return nothing,
 * while the rest return Rx streams. Several flip a stored flag: the education check yields false
 * when hasUserId reports the intro as shown (true gives false), and the device report switch fails
 * its stream if the config value is not a Boolean. The device report sends the internal shop id in
 * the role-id field with the fixed terminal type APP and copies the other parameters unchanged.
 */
package app.home.presenter

import accountpin.AccountRepositoryHolder
import accountpin.PinAccountHolder
import accountpin.PinUseCases
import app.devicereport2.DeviceReportDataModel
import app.devicereport2.DeviceReportParam
import app.help.HelpFeatureUseCase
import app.intro2.IntroAccountArgs
import app.shop3.ShopInfo
import appversion.AppVersion
import heartbeat.TmsRepositoryHolder
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import notifications.NotificationHolder
import notifications.NotificationHolderSecondary
import shop2.ShopInfoHolder
import shop2.ShopInfoWrapper
import tms.GetAppVersionTmsUseCase

/*
 * The home page's use cases, called as functions the way HomePresenter runs them; each reads the
 * repository its holder carries.
 */

/** The merchant's internal shop ids; none stored ends in an error. */
operator fun AccountRepositoryHolder.invoke(): Observable<List<String>> =
    accountRepository.observeAccountIds()

/** Whether the device report (push registration) is on, as the notification source gives it. */
operator fun NotificationHolder.invoke(): Observable<Boolean> =
    notificationRepository.getPaymentConfig().map { it as Boolean }

/**
 * Reports this device for push notifications: the internal shop id is the role id, the app
 * registers as an "APP" terminal.
 */
operator fun NotificationHolderSecondary.invoke(param: DeviceReportParam): Completable =
    notificationRepository.createPaymentRequest(
        DeviceReportDataModel(
            danaFoodRoleId = param.danaFoodInternalShopId,
            terminalType = "APP",
            imsi = param.imsi,
            imei = param.imei,
            connectionType = param.connectionType,
            appVersion = param.appVersion,
        )
    )

/** Stores the shop now in use in the session. */
operator fun ShopInfoWrapper.invoke(currentShop: ShopInfo) {
    // This operator and the session clear below return Unit, not a stream, so the call is made on
    // whatever thread invokes the use case.
    shopInfo.saveSession(currentShop)
}

/** Drops the stored shop from the session. */
operator fun ShopInfoHolder.invoke() {
    shopInfo.clearSession()
}

/** The user education is shown while the homepage intro has not been shown to the signed-in user. */
operator fun HelpFeatureUseCase.invoke(): Single<Boolean> =
    helpRepository.hasUserId().map { introShown -> !introShown }

/** Whether the cash-out on-boarding is still to be shown to the signed-in user. */
operator fun IntroAccountArgs.invoke(): Observable<Boolean> =
    accountRepository.getUserId().flatMap { userId -> introRepository.getIntroImage(userId) }

/** The version the terminal management service offers for this app. */
operator fun TmsRepositoryHolder.invoke(): Observable<AppVersion> =
    GetAppVersionTmsUseCase(tmsRepository).invoke()

/** Records that the signed-in user put off creating a PIN. */
operator fun PinAccountHolder.invoke(): Completable =
    accountRepository.getUserId().firstOrError().flatMapCompletable { userId -> accountRepository.saveUserId(userId) }

/** A PIN is suggested while the user has none and has not put off creating one. */
operator fun PinUseCases.invoke(): Single<Boolean> =
    isPinEnabled().flatMap { pinEnabled ->
        if (pinEnabled) {
            // A user who already has a PIN gets no suggestion, and neither the user id nor the
            // postponed flag is read.
            Single.just(false)
        } else {
            // firstOrError takes only the current user id, and a stream that completes without one
            // fails the Single with NoSuchElementException; the account value is the postponed
            // flag, negated, so no PIN and not postponed gives true.
            accountRepository.getUserId().firstOrError()
                .flatMap { userId -> accountRepository.getAccountValue(userId) }
                .map { postponed -> !postponed }
        }
    }
