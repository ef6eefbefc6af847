/*
 * Turns responses with the BAD_REQUEST, EXT_INTEGR_ERROR or FAILED_LOGIN codes into an
 * ErrorBodyException when their body parses to an ErrorBody. All other responses, and those with
 * no body or no parsed result, are returned unchanged.
 */
package app.config

import json.JsonParser
import app.network.error.ErrorBodyException
import id.dana.food.basenetwork.HttpErrorCode
import id.dana.food.basenetwork.model.ErrorBody
import java.io.IOException
import java.nio.charset.Charset
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import okio.BufferedSource

// region ErrorResponseInterceptor
class ErrorResponseInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        when (response.code()) {
            HttpErrorCode.BAD_REQUEST(),
            HttpErrorCode.EXT_INTEGR_ERROR(),
            HttpErrorCode.FAILED_LOGIN() -> {
                val responseBody: ResponseBody? = response.body()
                var errorBody: ErrorBody? = null
                if (responseBody != null) {
                    val source: BufferedSource = responseBody.source()
                    // Buffers the whole body so the clone below holds all of it.
                    source.request(Long.MAX_VALUE)
                    // Reading a clone leaves the original buffer unread, so the body is still
                    // intact for later consumers.
                    val buffer = source.buffer.clone()

                    errorBody =
                        JsonParser().fromJson<ErrorBody>(
                            ErrorBody::class.java,
                            buffer.readString(UTF8_CHARSET),
                        )
                }

                // Throwing here makes the call fail with the parsed error instead of returning the
                // response.
                errorBody?.let {
                    throw ErrorBodyException(
                        errorBody = it,
                    )
                }
            }
        }
        return response
    }

    companion object {
        @JvmField
        val UTF8_CHARSET: Charset
        /**
         * The charset is resolved once, when the companion is initialized.
         */
        init {
            val utfCharSet = "UTF-8"
            UTF8_CHARSET = Charset.forName(utfCharSet)
        }
    }
}
// endregion
