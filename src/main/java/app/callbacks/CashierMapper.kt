/*
 * Gathers many small conversion steps in one class, with the integer kind given at construction
 * choosing the step. Unary apply turns cursors, config objects, responses and errors into the
 * values or states callers expect. Binary apply combines two flags, or a status and a flag. then
 * ignores its input. Each branch casts its input without checks, so pairing a kind with the wrong
 * input type throws ClassCastException.
 */
package app.callbacks

import android.database.Cursor
import android.os.Build
import android.util.Base64

import account.AccountState
import banner.BannerState
import featureconfig.FeatureSplitConfig
import homepage.HomePageStateMapper
import id.dana.food.baseutil.account.model.UserDataResult
import id.dana.food.cashier.constants.RaldeLioConfigKey
import id.dana.food.cashier.dashboard.datasource.network.model.response.ShopTransactionsResponse
import id.dana.food.cashier.version.datasource.model.VersionResult
import id.dana.food.cashier.version.model.UpdateAvailability
import id.dana.food.danafooddata.amcs.datasource.model.HelpUrlResult
import onboarding.OnboardingState
import outlet.OutletState
import profile.ProfileState
import dashboard.mapper.toShopTransactionsPage
import app.settingscheck.SettingsCheckState
import status.StatusData
import toggles.ToggleState
import token.TokenState

class CashierMapper(val kind: Int) :
    b9.b0_2.a_2<Any?, Any?>,
    com.google.android.gms.tasks.SuccessContinuation<Any?, Any?>,
    io.reactivex.functions.Function<Any?, Any?>,
    io.reactivex.functions.BiFunction<Any?, Any?, Any?> {

    /**
     * Ignores its input and always returns an already completed task whose result is null.
     */
    override fun then(o: Any?): com.google.android.gms.tasks.Task<Any?> = com.google.android.gms.tasks.Tasks.forResult(null)

    /**
     * Kinds not listed below, such as 1 and 12, fall through to the device allow-list check at the
     * end.
     */
    override fun apply(o: Any): Any? =
        when (kind) {
            0 -> {
                val cursor = o as Cursor
                val contexts = ArrayList<Any?>()
                // Each row yields one built object. Column 0 is never read, and an empty cursor
                // gives an empty list.
                while (cursor.moveToNext()) {
                    val builder: u8.j_2.a_2 = u8.s_2.a()
                    builder.b(cursor.getString(1))
                    builder.c(e9.a_2.b(cursor.getInt(2)))
                    val extras = cursor.getString(3)
                    // A null column 3 leaves the extras null; otherwise the column is decoded as
                    // Base64 with default flags.
                    builder.b = if (extras == null) null else Base64.decode(extras, 0)
                    contexts.add(builder.a())
                }
                contexts
            }
            2 -> (o as FeatureSplitConfig).getSplitBoolean(RaldeLioConfigKey.PAYMENT_KEYBOARD_FEATURE.invoke())
            3 -> (o as FeatureSplitConfig).getSplitBoolean(RaldeLioConfigKey.PRINT_RECEIPT.invoke())
            // The match is case-sensitive, so "cash_out" in the string does not count.
            4 -> (o as String).contains("CASH_OUT")
            5 -> (o as UserDataResult).userData?.shopList
            6 -> {
                val result = o as VersionResult
                // a version counts as major * 1000000 + minor * 10000 + patch * 100, plus one
                val currentVersion: Int = Integer.parseInt("1290001")
                val minVersion: Int = Integer.parseInt("1") +
                    (result.validPatchVersion * 100 +
                        (result.validMinorVersion * 10000 + result.validMajorVersion * 1000000))
                val latestVersion: Int = Integer.parseInt("1") +
                    (result.latestPatchVersion * 100 +
                        (result.latestMinorVersion * 10000 + result.latestMajorVersion * 1000000))
                // The answer is returned as a one-item Observable. The minimum is checked first: a
                // valid version of 2.0.0 gives 2000001, which is above the current value, so
                // IMMEDIATE wins even when the latest version is also higher.
                io.reactivex.Observable.just(
                    when {
                        currentVersion < minVersion -> UpdateAvailability.IMMEDIATE
                        currentVersion < latestVersion -> UpdateAvailability.FLEXIBLE
                        else -> UpdateAvailability.NOT_AVAILABLE
                    }
                )
            }
            7 -> ProfileState.ErrorMapper.map(o as Throwable)
            8 -> OutletState.ErrorMapper.map(o as Throwable)
            9 -> OnboardingState.ListMapper.map(o as List<*>)
            10 -> (o as ShopTransactionsResponse).toShopTransactionsPage()
            13 -> TokenState.FailureMapper.map(o as Throwable)
            14 -> AccountState.FailureMapper.map(o as Throwable)
            // Wraps the incoming flag unchanged in a success state.
            15 -> SettingsCheckState.SuccessCheckSolreTec(o as Boolean)
            16 -> BannerState.ErrorMapper.map(o as Throwable)
            17 -> (o as HelpUrlResult).url
            else -> {
                // The fastjson array is serialised again and re-parsed as a list of strings before
                // matching.
                val jsonArray: com.alibaba.fastjson.JSON = o as com.alibaba.fastjson.JSONArray
                val ingenicos = com.alibaba.fastjson.JSON.parseArray(jsonArray.toJSONString(), String::class.java)
                val device = "${Build.MANUFACTURER.trim()} ${Build.MODEL.trim()}"
                // True if any entry equals the trimmed manufacturer and model joined by one space,
                // ignoring case. For example, manufacturer " Foo" and model "X1 " give "Foo X1",
                // which matches an entry "foo x1".
                ingenicos.any { device.equals(it, true) }
            }
        }

    /**
     * Kind 11 maps a status and a flag into a home page state; every other kind combines two
     * flags.
     */
    override fun apply(o: Any, o1: Any): Any =
        when (kind) {
            11 -> HomePageStateMapper.PairMapper.map(o as StatusData, o1 as Boolean)
            else -> ToggleState.FlagsMapper.map(o as Boolean, o1 as Boolean)
        }
}
