package amcs

import com.alipay.plus.android.config.sdk.a_2
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * A remote-config switch (the RaldeLio section) answers its default until the config server's
 * section has been taken in, then the server's value.
 */
class RaldeLioCallableTest {

    @Test
    fun switchAnswersTheDefaultThenTheServersValue() {
        val cpmEntry = RaldeLioCallable("cashier_cpm_entry", true)
        assertEquals(true, cpmEntry.call())

        a_2.n.publish("RaldeLio", """{"cashier_cpm_entry": false}""")
        a_2.n.q()
        assertEquals(false, cpmEntry.call())
    }
}
