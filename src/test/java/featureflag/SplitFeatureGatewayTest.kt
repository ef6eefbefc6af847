package featureflag

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import app.analytics.AnalyticsInitializer
import app.session.UserSessionClient
import device.DeviceClient
import io.split.android.client.SplitClientConfig
import io.split.android.client.SplitFactoryBuilder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import split.cache.SdkConfig

/**
 * Feature switches as screens read them: through the Split facade (AnalyticsInitializer) and the
 * gateway, each switch answers its default until the flag store holds a value for it.
 */
@RunWith(RobolectricTestRunner::class)
class SplitFeatureGatewayTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun gateway(flags: SplitClientConfig): SplitFeatureGateway {
        val config = SdkConfig().apply { client = SplitFactoryBuilder.build("key", "user-1", flags, context).client() }
        return SplitFeatureGateway(AnalyticsInitializer(context, UserSessionClient(context, config, "key"), DeviceClient(context, config)))
    }

    @Test
    fun switchesAnswerDefaultsThenTheStoredFlags() {
        val empty = gateway(SplitClientConfig.builder().build())
        assertEquals(false, empty.getSwitch01().blockingFirst()) // binding, default off
        assertEquals(true, empty.getSwitch02().blockingFirst()) // cash-out, default on
        assertEquals(true, empty.getSwitch21().blockingFirst()) // device feature, default on

        val stored = gateway(SplitClientConfig.builder()
            .split("cashier_binding", "on", " true ")
            .split("feature_cashout", "off", "false")
            .split("feature_device", "off", "false")
            .build())
        assertEquals(true, stored.getSwitch01().blockingFirst())
        assertEquals(false, stored.getSwitch02().blockingFirst())
        assertEquals(false, stored.getSwitch21().blockingFirst())
    }
}
