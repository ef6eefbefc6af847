/*
 * Reads two switches from the flag repository before and after writing the split_flags preferences
 * directly. With nothing stored, binding answers false and cash-out answers true. After binding is
 * stored as on with a padded true config and cash-out as off with a false config, both answers
 * flip. commit writes synchronously, so the values are in place before the second reads.
 */
package featureflag

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.AppServer

/**
 * Feature switches as screens read them from the graph's flag repository (Split first, the local
 * switches on error): each answers its default until the device's flag store holds a value for it.
 */
@RunWith(RobolectricTestRunner::class)
class SplitFeatureGatewayTest {

    @Test
    fun switchesAnswerDefaultsThenTheStoredFlags() {
        val flags = AppServer.app().getComponent().getRaldeLioRepository()
        assertEquals(false, flags.getSectionsConfig().blockingFirst()) // binding, default off
        assertEquals(true, flags.getSectionConfigs().blockingFirst()) // cash-out, default on

        AppServer.app().getSharedPreferences("split_flags", Context.MODE_PRIVATE).edit()
            .putString("cashier_binding", "on").putString("cashier_binding@config", " true ")
            .putString("feature_cashout", "off").putString("feature_cashout@config", "false")
            .commit()
        assertEquals(true, flags.getSectionsConfig().blockingFirst())
        assertEquals(false, flags.getSectionConfigs().blockingFirst())
    }
}
