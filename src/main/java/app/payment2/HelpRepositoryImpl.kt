/*
 * Supplies help-center and CPM help data, and records whether the homepage intro was shown. Remote
 * results come from the split facade and fall back to built-in values on any error. User-education
 * work needs a cached account from accountStorage, and without one the returned Completable or
 * Single fails. The write is delegated to ShopQueryFunction acting as an Action.
 */
package app.payment2

import account.AccountStorage
import app.merchant.RequestMapper
import cashier.cpm.CpmHelpFactory
import cashier.cpm.SplitFacadeHolder
import featureflag.ResponseResultMapper
import help.HelpRepository
import id.dana.food.cashier.help.datasource.model.HelpCenterConfigResponse
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import useredu.AmcsUserEducation
import useredu.UserEducationRepository
import io.reactivex.internal.operators.completable.CompletableFromAction
import io.reactivex.internal.operators.observable.ObservableMap

internal class HelpRepositoryImpl(
    val localHelpEntityData: AmcsUserEducation,
    val networkHelpSplitEntityData: SplitFacadeHolder,
    val userEducationStorage: UserEducationRepository,
    val accountStorage: AccountStorage
) : HelpRepository {

    override fun getHelpCenterConfig(): Observable<HelpCenterConfigResponse> {
        val source = networkHelpSplitEntityData.splitFacade.trafficTypeDefault()
        // The response is mapped by ResponseResultMapper(1) and then cast, so a failed cast is
        // also an error and triggers the fallback below.
        val apiCall = ObservableMap(source, ResponseResultMapper(1)).map { it as HelpCenterConfigResponse }

        val localCall = Observable.just(
            HelpCenterConfigResponse(
                email = "support@merchant.example",
                call_center = "+620000000001",
                wa_number = "+620000000002",
                operational_days = "Minggu-Senin",
                operational_hours_start = "09.00",
                operational_hours_end = "22.00"
            )
        )

        // On any upstream error, items already emitted stay delivered, then the fixed config is
        // emitted once and the stream completes.
        return apiCall.onErrorResumeNext(localCall)
    }

    override fun getCpmHelp(): Observable<*> {
        // Each emission is flat-mapped through RequestMapper(5), and the cast only adapts the
        // generic type.
        val apiCall = networkHelpSplitEntityData.splitFacade.trafficTypeUser().flatMap(RequestMapper(5) as io.reactivex.functions.Function<Any, Observable<Any>>)

        val localCall = Observable.just(CpmHelpFactory.createCpmHelpResult())

        return apiCall.onErrorResumeNext(localCall)
    }

    override fun syncUserEducation(): Completable {
        // The account is read when this method is called, so a later login is not seen by the
        // returned Completable.
        val cachedUser = accountStorage.account

        val localCall = if (cachedUser != null) {
            // Nothing runs until subscription, when ShopQueryFunction.run marks the intro as shown
            // for this account's id.
            CompletableFromAction(ShopQueryFunction(0, this, cachedUser))
        } else {
            Completable.error(Throwable())
        }

        return localCall
    }

    override fun hasUserId(): Single<Boolean> {
        val result = accountStorage.account

        if (result != null) {
            // Storage is queried right away at call time, not on subscription.
            val dbValue = userEducationStorage.isHomepageIntroShown(result.id)
            return Single.just(dbValue)
        } else {
            return Single.error(Throwable())
        }
    }
}
