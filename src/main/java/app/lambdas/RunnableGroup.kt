/*
 * Runs one deferred step chosen by an integer kind. Only kind 3 exists: it reads the login URL out
 * of a bind-account response and passes it to the handler. Any other kind throws
 * IllegalArgumentException when run.
 */
package app.lambdas

import app.bindaccount.BindAccountHandler
import app.binding.BindAccountData
import id.dana.food.basenetwork.model.BaseResponse
import id.dana.food.cashier.binding.datasource.network.model.response.BindAccountResponse
import io.reactivex.functions.Action

/**
 * Shared action; [kind] selects what [run] does with [target] and [value].
 * Kind 3: a bind-account response arrived for a [BindAccountHandler]; its login URL is handed on.
 */
class RunnableGroup(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val value: Any?) : Action {
    override fun run() {
        when (kind) {
            3 -> {
                val handler = target as BindAccountHandler
                val response = value as BaseResponse<*>
                // The body may be either response model or the URL string itself; any other body,
                // null included, fails the String cast.
                val loginUrl = when (val body = response.body) {
                    is BindAccountData -> body.loginUrl
                    is BindAccountResponse -> body.loginUrl
                    else -> (body as String)
                }
                handler.onBindAccountStarted(loginUrl)
            }
            else -> throw IllegalArgumentException("unknown kind $kind")
        }
    }
}
