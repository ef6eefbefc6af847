/*
 * Registers this device for push notifications with either the Firebase or the Pushy service,
 * chosen by the factory's service type each time registerDevice runs. The role sent is SHOP when
 * the stored account has shops and MERCHANT otherwise. Role ids come from the stored merchant id
 * or shop list. Each branch takes a lazily produced value from a CallableSource and maps it into
 * the chosen service call through ObservableTransform, returned inside ObservableResult. The
 * payment-facing overrides only delegate to the two notification calls.
 */
package app.analytics.factory

import account.AccountStorage
import app.callback2.DispatchingCallback
import app.callbacks.SwitchFunction
import app.concurrent.ConfigLoadTask
import app.devicereport2.DeviceReportDataModel
import app.notification.factory.NotificationServiceFactory
import app.notification.repository.NotificationRepository
import app.notification.service.FirebaseNotificationService
import app.notification.service.PushyNotificationService
import app.notification.storage.NotificationTokenStorage
import app.storage.CacheReadTask
import id.dana.food.basenetwork.http.interceptor.AuthorizationType
import id.dana.food.basenetwork.model.BaseRequest
import id.dana.food.baseutil.notification.enum_.NotificationServiceType
import id.dana.food.cashier.notification.datasource.network.model.request.FirebaseReportRequest
import id.dana.food.cashier.notification.datasource.network.model.request.PushyReportRequest
import id.dana.food.cashier.notification.enum_.MerchantLevelEnum
import io.reactivex.Observable
import reactive.operators.CallableSource
import reactive.operators.ObservableResult
import reactive.operators.ObservableTransform
import io.reactivex.Single

/**
 *  ================================================
 *  Describe: 通知设备上报，根据通知服务类型选择Firebase或Pushy进行上报
 * ================================================
 */
class NotificationReportManager(
    private val firebaseNotificationService: FirebaseNotificationService,
    private val pushyNotificationService: PushyNotificationService,
    val notificationTokenStorage: NotificationTokenStorage,
    private val accountStorage: AccountStorage,
    val notificationServiceFactory: NotificationServiceFactory
) : NotificationRepository, notificationrepo.PaymentSource {

    /** The payment-facing names of the two calls (the home page's device report reads them so). */
    override fun getPaymentConfig(): Observable<*> = isHybridNotificationEnable().toObservable()

    /**
     * Delegates unchanged to registerDevice, so the role and service choice made there applies
     * here too.
     */
    override fun createPaymentRequest(deviceReport: DeviceReportDataModel): io.reactivex.Completable =
        registerDevice(deviceReport)

    override fun isHybridNotificationEnable(): Single<Boolean> {
        // Single.just captures the stored flag when this method is called, not on subscription, so
        // a Single already returned never sees a later change in storage.
        return Single.just(notificationTokenStorage.isHybridNotificationEnable())
    }

    /**
     *  在这里设置要使用的设备上报服务，根据通知服务类型来选择设备上报服务
     */
    override fun registerDevice(deviceReportDataModel: DeviceReportDataModel): ObservableResult<*> {
        // The account and shop list are read once per call. A null account leads to an empty
        // merchant id below.
        val userDataResult = accountStorage.account
        val shopList = accountStorage.shopList
        // A null shop list counts the same as an empty one, so an account with no shops registers
        // as a merchant.
        val registerRole =  if (shopList.isNullOrEmpty()){
            MerchantLevelEnum.MERCHANT.name  // 商户设备注册
        }else {
            MerchantLevelEnum.SHOP.name  // 门店设备注册
        }
        // Any service type other than FIREBASE takes the Pushy branch.
        val serviceType = notificationServiceFactory.serviceType
        return if (serviceType == NotificationServiceType.FIREBASE) {
            // firebase服务商户注册时使用商户id作为角色id
            var deviceData = deviceReportDataModel
            // A shop registration sends the caller's model as given. Example: merchantId "M1"
            // becomes danaFoodRoleId "M1", and a null account gives an empty id.
            if (registerRole == MerchantLevelEnum.MERCHANT.name) {
                deviceData = DeviceReportDataModel(
                    danaFoodRoleId = userDataResult?.merchantId ?: "",
                    terminalType = deviceReportDataModel.terminalType,
                    imsi = deviceReportDataModel.imsi,
                    imei = deviceReportDataModel.imei,
                    connectionType = deviceReportDataModel.connectionType,
                    appVersion = deviceReportDataModel.appVersion
                )
            }
            val config = CallableSource(ConfigLoadTask(this, 1))
            // The value emitted by the config source fills the third FirebaseReportRequest field.
            // The Firebase request does not include appVersion.
            ObservableResult(ObservableTransform(config, {
                firebaseNotificationService.reportDevice(
                    BaseRequest(
                        FirebaseReportRequest(
                            deviceData.danaFoodRoleId,
                            registerRole,
                            it,
                            deviceData.terminalType,
                            deviceData.imsi,
                            deviceData.imei,
                            deviceData.connectionType
                        )
                    ), AuthorizationType.BEARER_TOKEN
                )
            }), SwitchFunction(this, 2))
        } else {
            // pushy的设备上报分为商户或者门店设备注册
            var roleIds = accountStorage.shopList
            // With no shops, the merchant id becomes the single role id: shops [] and merchantId
            // "M1" give ["M1"]. Shops [S1, S2] send both shop ids.
            if (roleIds.isNullOrEmpty()){
                roleIds = listOf(userDataResult?.merchantId ?: "")
            }
            val config = CallableSource(CacheReadTask(this, 1))
            // Empty appVersion, imsi, imei and connectionType become null. This branch reads the
            // caller's model directly, so the Firebase branch's merchant-id rewrite does not apply
            // here.
            ObservableResult(ObservableTransform(config, {
                pushyNotificationService.registerDevice(
                    PushyReportRequest(
                        it,
                        registerRole,
                        roleIds,
                        deviceReportDataModel.appVersion.ifEmpty { null },
                        imsi = deviceReportDataModel.imsi.ifEmpty { null },
                        imei = deviceReportDataModel.imei.ifEmpty { null },
                        connectionType = deviceReportDataModel.connectionType.ifEmpty { null }
                    ), AuthorizationType.BEARER_TOKEN
                )
            }), DispatchingCallback(this, 3))
        }
    }
}
