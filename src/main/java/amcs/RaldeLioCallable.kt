package amcs

import java.util.concurrent.Callable

/**
 * Reads one key from RaldeLio, returning the default while that config is missing.
 */
class RaldeLioCallable(
    private val key: String,
    private val defaultValue: Boolean?,
) : Callable<Any?> {

    override fun call(): Any? {
        val bridge = com.alipay.plus.android.config.sdk.a_2.n
            .h("RaldeLio")
        return if (bridge != null) bridge.get(key) else defaultValue
    }
}
