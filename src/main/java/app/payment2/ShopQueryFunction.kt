/*
 * Serves as several RxJava callbacks in one class, with type selecting the behaviour. As a
 * Function, apply builds and sends a CPM payment (1), looks a shop up by external id after an
 * error (2), loads transaction history (3) or maps orders (any other value). As an Action, run
 * records that the homepage intro was shown. Each branch casts module, holder and input to its own
 * types, so an instance only works with the pairing its type expects.
 */
package app.payment2

import app.cashier.intro.ResponseMapper
import app.home.factory.AuthRepositoryImpl
import app.location.ShopPaymentCallbacks
import app.location.ShopPaymentDeviceDependencies
import app.order.viewmodel.OrderListViewModel
import app.payment.mapping.TransactionMapper
import app.payment.model.ShopsParam
import app.payment.model.TransactionHistoryParam
import app.payment.param.ZenbeVexParam
import cashier.mapper.ResultMapper
import cashier.usecase.GetTransactionHistoryUseCase
import id.dana.food.baseutil.account.model.UserDataResult
import id.dana.food.cashier.payment.datasource.network.model.request.ZenbeVexRequest
import id.dana.food.cashier.payment.datasource.network.model.request.PaymentEnvInfoRequest
import id.dana.food.cashier.payment.datasource.network.model.request.PaymentOrderAmountRequest
import id.dana.food.cashier.payment.datasource.network.model.request.PaymentOrderRequest
import id.dana.food.cashier.payment.datasource.network.model.request.PaymentScannerInfoRequest
import id.dana.food.cashier.shop.datasource.network.model.ShopResult
import id.dana.food.cashier.transaction.datasource.network.model.request.ShopsRequest
import id.dana.food.cashier.transaction.datasource.network.model.request.TransactionHistoryRequest
import id.dana.food.danafoodapp.order.model.QueryOrderModel
import io.reactivex.Single
import merchantapi.MerchantShopApi
import io.reactivex.functions.Action
import io.reactivex.functions.Function
import util.common.DeviceInfo
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import io.reactivex.internal.operators.single.SingleMap

/**
 * type chooses the apply branch, while run ignores it and always expects a HelpRepositoryImpl
 * module.
 */
class ShopQueryFunction(
    val type: Int,
    val module: Any,
    val holder: Any
) : Action, Function<Any, Any> {

    override fun apply(input: Any): Any {
        when (type) {
            1 -> {
                val useCase = module as ShopPaymentDeviceDependencies
                val param = holder as ZenbeVexParam

                val shopId = input as String
                // An empty shop id returns an error Single instead of throwing, so the failure
                // travels down the chain as onError.
                if (shopId.isEmpty()) {
                    return Single.error<Any>(Throwable())
                } else {
                    val paymentRepository = useCase.paymentRepository
                    val shopName = param.shopName

                    // For example, a shopName of Kopi gives the title "Pay to Kopi".
                    val productName = "Pay to " + shopName

                    val deviceId = useCase.deviceInformationProvider.deviceId

                    // The local IP is read each time apply runs, so it reflects the network at
                    // that moment.
                    val deviceIp = DeviceInfo.getLocalIpAddress()

                    // The amount is param.value times 100, so a value of 25 is sent as 2500.
                    val amountRequest = PaymentOrderAmountRequest(
                        value = param.value * 100
                    )

                    val orderRequest = PaymentOrderRequest(
                        orderAmount = amountRequest,
                        orderTitle = productName
                    )

                    // channel id 23 is the default of PaymentEnvInfoRequest; only versions are passed
                    val envRequest = PaymentEnvInfoRequest(
                        appVersion = param.appVersion,
                        osType = param.osType
                    )

                    val scannerInfoRequest = PaymentScannerInfoRequest(
                        deviceId = deviceId,
                        deviceIp = deviceIp
                    )

                    // These arguments are positional, so their order must match the
                    // ZenbeVexRequest constructor.
                    val request = ZenbeVexRequest(
                        orderRequest,
                        envRequest,
                        scannerInfoRequest,
                        param.cpmIssuer,
                        shopId,
                        param.authCode
                    )

                    val apiCall = paymentRepository.payCpm(request)
                    // ResponseMapper receives the shop id alongside each payment response.
                    return SingleMap(apiCall, ResponseMapper(shopId, 1))
                }
            }
            2 -> {
                val paymentRepository = module as AuthRepositoryImpl
                val shopId = holder as String
                // input must be a Throwable, which fits an error handler such as
                // onErrorResumeNext; any other input throws ClassCastException.
                val throwable = input as Throwable

                val apiCall = MerchantShopApi.MerchantShopApiHelper.getShopByExternalId(paymentRepository.shopService, shopId)

                // falls back to an empty ShopResult when the lookup fails
                val returned = SingleDoOnSuccess(apiCall, ShopPaymentCallbacks(2, paymentRepository, shopId)).onErrorReturnItem(ShopResult())

                // The callback sits before onErrorReturnItem, so it runs only for a shop the API
                // returned, never for the empty fallback; ResultMapper(10) then maps either one.
                return SingleMap(returned, ResultMapper(10))
            }
            3 -> {
                val useCase = module as GetTransactionHistoryUseCase
                // request is changed in place below, so a reused holder keeps the filled shop list
                // on later calls.
                val request = holder as TransactionHistoryParam

                val userDataResult = input as UserDataResult
                val transactionRepository = useCase.transactionRepository

                val userData = userDataResult.userData
                val shopList: List<String>? = userData?.shopList

                val currentShopParams = request.shops
                // Null shops count as empty here.
                val isEmpty = currentShopParams?.isEmpty() ?: true

                // without explicit shops, query all shops of the user
                if (isEmpty && shopList != null && shopList.isNotEmpty()) {
                    // For example, empty shops and a shopList of s1 and s2 give two ShopsParam
                    // with only shopId set, so idType keeps the ShopsParam default.
                    val newShopParams = ArrayList<ShopsParam>(shopList.size)
                    for (shopId in shopList) {
                        newShopParams.add(ShopsParam(shopId = shopId))
                    }
                    request.shops = ArrayList(newShopParams)
                }

                val shopsParams = request.shops
                // Every ShopsParam becomes a ShopsRequest that copies idType and shopId, keeping
                // the list order.
                val requestList = ArrayList<ShopsRequest>(shopsParams.size)
                for (param in shopsParams) {
                    requestList.add(
                        ShopsRequest(
                            idType = param.idType,
                            shopId = param.shopId
                        )
                    )
                }

                val transactionRequest = TransactionHistoryRequest(
                    createdTimeEnd = request.createdTimeEnd,
                    createdTimeStart = request.createdTimeStart,
                    pageNum = request.pageNum,
                    pageSize = request.pageSize,
                    shops = requestList,
                    status = request.status,
                    transactionType = request.transactionType
                )

                val apiCall = transactionRepository.getTransactionHistory(transactionRequest)
                return SingleMap(apiCall, TransactionMapper(7))
            }
            else -> {
                // Every type outside 1 to 3, including 0, lands here; input must be a Pair, and
                // mapOrders does the mapping.
                val viewModel = module as OrderListViewModel
                val orderModel = holder as QueryOrderModel

                val pair = input as Pair<*, *>
                @Suppress("UNCHECKED_CAST")
                return viewModel.mapOrders(orderModel, pair as Pair<List<delivery.PrilaNor>, id.dana.food.basenetwork.model.BaseResponse<*>>)
            }
        }
    }

    /**
     * Ignores type: module must be a HelpRepositoryImpl and holder a UserDataResult, as built by
     * syncUserEducation with type 0.
     */
    override fun run() {
        val repository = module as HelpRepositoryImpl
        val userData = holder as UserDataResult
        // This is the Completable's only side effect, keyed by the user's id.
        repository.userEducationStorage.markHomepageIntroShown(userData.id)
    }
}
