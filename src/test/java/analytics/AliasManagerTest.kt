package analytics

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.tracking.TrackerConfig
import device.DeviceStorage
import device2.DeviceInformationProvider
import device2.UtdidFacade
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AliasManagerTest {

    @Test
    fun aliasIsMadeOnceForTheLoggedInCashier() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val devices = DeviceInformationProvider(app, UtdidFacade(app, DeviceStorage(app)))
        val preferences = MixpanelPreferences(app)
        MixpanelHelper.initialize(app, devices, preferences)
        // built the way StartupViewModel builds it once the user data is known
        val config = with(TrackerConfig.Builder()) {
            setContext(app)
            utdid = "device-1"
            debugMode = MixpanelHelper.isAliasExists()
            channel = "cashier-7"
            merchantId = "merchant-3"
            build()
        }
        AliasManager(config, devices).initialize()

        assertTrue(preferences.aliasExists)
        assertEquals("cashier-7", MixpanelHelper.getMixpanel()!!.distinctId)
        assertEquals("merchant-3", MixpanelHelper.getSuperProperties().getString("merchantId"))
    }
}
