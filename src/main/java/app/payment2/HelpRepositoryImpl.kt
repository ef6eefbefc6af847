package app.payment2

import account.AccountStorage
import app.merchant.RequestMapper
import cashier.cpm.CpmHelpFactory
import cashier.cpm.SplitFacadeHolder
import featureflag.ResponseResultMapper
import help.HelpRepository
import id.dana.food.cashier.help.datasource.model.HelpCenterConfigResponse
import lx.a_2
import lx.i_2
import lx.p_2
import useredu.AmcsUserEducation
import useredu.UserEducationRepository
import vx.d_2
import xx.w_2
import xx.z_2

/**
 * Provides help content from the remote config, with built-in values when that fails, and tracks
 * whether the user has seen the homepage intro.
 */
class HelpRepositoryImpl(
    val localHelpEntityData: AmcsUserEducation,
    val networkHelpSplitEntityData: SplitFacadeHolder,
    val userEducationStorage: UserEducationRepository,
    val accountStorage: AccountStorage
) : HelpRepository {

    override fun getHelpCenterConfig(): z_2<HelpCenterConfigResponse> {
        val source = networkHelpSplitEntityData.splitFacade.trafficTypeDefault()
        val apiCall = w_2(source, ResponseResultMapper(1))

        val localCall = i_2.f(
            HelpCenterConfigResponse(
                email = "support@merchant.example",
                wa1 = "+620000000001",
                wa2 = "+620000000002",
                weekdays = "Minggu-Senin",
                fromTime = "09.00",
                toTime = "22.00"
            )
        )

        // If the remote config errors, the fixed local config is emitted instead.
        return apiCall.h(localCall)
    }

    override fun getSolveRa(): z_2<*> {
        val apiCall = networkHelpSplitEntityData.splitFacade.trafficTypeUser().e(RequestMapper(5))

        val localCall = i_2.f(CpmHelpFactory.generate())

        // If the remote call fails, the locally generated CPM help is used.
        return apiCall.h(localCall)
    }

    override fun syncUserEducation(): a_2 {
        val cachedUser = accountStorage.getUserData()

        // With no cached user, nothing can be recorded, so the result is an error.
        val localCall = if (cachedUser != null) {
            d_2(ShopQueryFunction(0, this, cachedUser))
        } else {
            a_2.c(Throwable())
        }

        return localCall
    }

    /**
     * Errors when no user is cached; otherwise emits whether the homepage intro was shown for that
     * user.
     */
    override fun hasUserId(): p_2<Boolean> {
        val result = accountStorage.getUserData()

        if (result != null) {
            val dbValue = userEducationStorage.isHomepageIntroShown(result.id)
            return p_2.f(dbValue)
        } else {
            return p_2.e(Throwable())
        }
    }
}
