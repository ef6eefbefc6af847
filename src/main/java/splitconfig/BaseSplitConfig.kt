/*
 * Gives each subclass one SplitEventSource, created when the object is constructed.
 */
package splitconfig

import android.content.Context
import io.split.android.client.SplitClientConfig
import io.split.android.client.SplitFactoryBuilder
import split.SplitEventSource
import split.cache.SdkConfig

/**
 * A flag client for one traffic type: the SDK client the config carries, or else a new one built
 * for the api key (with no stored flags, so every flag answers its default).
 */
abstract class BaseSplitConfig(context: Context, config: SdkConfig, apiKey: String) {
    /**
     * The fallback builds a factory with default client settings, passing the api key both as the
     * sdk key and as the key the client evaluates for.
     */
    val source: SplitEventSource = SplitEventSource(
        config.client ?: SplitFactoryBuilder.build(apiKey, apiKey, SplitClientConfig.builder().build(), context).client()
    )
}
