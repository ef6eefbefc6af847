/*
 * Drives email and password login. handleAction turns one attempt into a stream of ShopEventState
 * values that starts with Loading and ends with Ready or Error. Any login failure becomes Error
 * instead of an error signal, so the subscriber keeps receiving values. Loading and Error go
 * straight to publish. Ready instead starts a second subscription, which loads user data and
 * configures an AliasManager from it. Both subscriptions run through the base class helpers on the
 * scheduler supplied by appSchedulers.
 */
package app.login2

import android.content.Context
import accountpin.UserDataUseCase
import analytics.AliasManager
import analytics.MixpanelHelper
import app.auth.SessionTimeoutChecker
import app.tracking.TrackerConfig
import app.userdata.UserData
import auth.LoginParam
import contract.ConfigProvider
import device2.DeviceInformationProvider
import io.reactivex.SingleSource
import shop.event.ShopEventPresenter
import shop.event.ShopEventState

class LoginPresenter(
    private val context: Context,
    private val deviceInformationProvider: DeviceInformationProvider,
    private val getUserData: UserDataUseCase,
    private val login: SessionTimeoutChecker,
    private val appSchedulers: ConfigProvider
) : ShopEventPresenter() {

    override val scheduler get() = appSchedulers

    override fun handleAction(email: String, password: String) {
        subscribeTo(subscribeOnScheduler {
            val param = LoginParam(email, password)
            // andThen subscribes to the Ready source only after login completes, so Ready is never
            // emitted before a successful login.
            login.invoke(param)
                .andThen(SingleSource<ShopEventState> { observer -> observer.onSuccess(ShopEventState.Ready) })
                .onErrorReturn { ShopEventState.Error }
                .toObservable()
                .startWith(ShopEventState.Loading)
        }) { state ->
            if (state is ShopEventState.Ready) {
                // Sync the tracker identity with the logged-in user before passing the state on
                subscribeTo(subscribeOnScheduler {
                    // defaultIfEmpty makes the map run even when no user data is emitted; a fresh
                    // UserData is used in that case.
                    getUserData.getUserData()
                        .defaultIfEmpty(UserData())
                        .map<ShopEventState> { userData ->
                            with(TrackerConfig.Builder()) {
                                setContext(context)
                                setDebug(MixpanelHelper.isAliasExists())
                                // The channel and distinct id are set only for non-empty values;
                                // an empty field leaves its setter uncalled.
                                if (userData.id.isNotEmpty()) setChannel(userData.id)
                                if (userData.merchantId.isNotEmpty()) setDistinctId(userData.merchantId)
                                userData.shopData?.let {
                                    // Joins the shop entries with commas, so two entries a and b
                                    // give "a,b". When shopData is null, no app key is set.
                                    val appKey = it.shopList.joinToString(",")
                                    setAppKey(appKey)
                                }
                                val trackerConfig = build()
                                val aliasManager =
                                    AliasManager(trackerConfig, deviceInformationProvider)
                                aliasManager.syncIfNeeded()
                            }
                            state
                        }
                }, null)
            } else {
                publish(state)
            }
        }
    }
}
