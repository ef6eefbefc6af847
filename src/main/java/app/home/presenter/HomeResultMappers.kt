package app.home.presenter

import app.merchant.model.MerchantData
import appversion.AppVersion

/** The merchant data with the given shop ids as its store ids. */
fun MerchantData.mapFirstShop(shopIds: List<String>): MerchantData =
    MerchantData(merchantName = merchantName, merchantId = merchantId, storeIds = shopIds.toMutableList())

/** The app version as the home screen's state. */
fun AppVersion.mapAppVersion(): HomeState = HomeState.SuccessGetAppVersion(this)
