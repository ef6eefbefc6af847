/*
 * Checks that remote config sections, set before any test in the class runs and cleared after all
 * of them, override the bundled defaults one key at a time. The single test reads two values
 * through the config repository and one flag through RaldeLioCallable. The Common section maps
 * each language to another key that holds that language's help URL, so the English URL is
 * expected. Common has no support contact, so that value still comes from the defaults.
 */
package amcs

import com.alipay.plus.android.config.sdk.a_2
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.AppServer

/**
 * The remote config (AMCS) as the Application's AmcsManager takes it in at start: what the config
 * server holds replaces the bundled defaults (json/amcs-common-default.json); a key the server does
 * not hold, or a malformed section, leaves the defaults.
 */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigTest {
    companion object {
        @BeforeClass @JvmStatic
        fun serverHolds() {
            a_2.n.publish("Common", """{"help_url": {"en": "help_url_en", "id": "help_url_id"},
                "help_url_en": "https://bantuan.example/en", "help_url_id": "https://bantuan.example/id"}""")
            // This JSON stops in the middle of a value and cannot parse, so the test below expects
            // cashier_cpm_entry to keep the default true it is read with.
            a_2.n.publish("RaldeLio", """{"cashier_cpm_entry": fal""")
        }

        /** The config server holds nothing again (the SDK's store outlives this class's apps). */
        @AfterClass @JvmStatic
        fun serverDrops() {
            a_2.n.publish("Common", null)
            a_2.n.publish("RaldeLio", null)
            a_2.n.q()
        }
    }

    @Test
    fun serverValuesReplaceTheDefaultsAndAMalformedSectionKeepsThem() {
        val config = AppServer.app().getComponent().configRepository()
        assertEquals("https://bantuan.example/en", config.getTertiarySource().blockingFirst())  // the help page
        assertTrue(config.getPrimarySource().blockingFirst().toString().contains("support@merchant.example"))  // support contact
        assertEquals(true, RaldeLioCallable("cashier_cpm_entry", true).call())
    }
}
