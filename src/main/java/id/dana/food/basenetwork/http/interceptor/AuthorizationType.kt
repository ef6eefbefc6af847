/*
 * Names request authorization modes, read back from an OkHttp request's tag.
 */
package id.dana.food.basenetwork.http.interceptor

import okhttp3.Request

enum class AuthorizationType {
    NONE,
    BEARER_TOKEN,
    BEARER_TOKEN_AND_REFRESH_TOKEN;

    companion object {
        fun fromRequest(request: Request): AuthorizationType {
            // An untagged request yields BEARER_TOKEN, not NONE.
            return request.tag(AuthorizationType::class.java) ?: BEARER_TOKEN
        }
    }
}
