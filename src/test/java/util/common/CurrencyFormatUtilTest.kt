/*
 * Checks CurrencyFormatUtil's three helpers. Amounts get dots between thousands, and input that is
 * not a number comes back unchanged. Phone numbers written from 08 or a bare 62 become +62 numbers
 * with the spaces and dashes dropped, and a +62 number is formatted back as 08xx-xxxx-xxx.
 */
package util.common

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CurrencyFormatUtilTest {

    @Test
    fun amountsAreGroupedTheIndonesianWayAndBadInputIsKept() {
        assertEquals("1.500.000", CurrencyFormatUtil.formatAmount("1500000"))
        assertEquals("abc", CurrencyFormatUtil.formatAmount("abc"))
    }

    @Test
    fun phoneNumbersGetThePlus62Prefix() {
        assertEquals("+628123456789", CurrencyFormatUtil.normalizePhoneNumber("0812 345-6789"))
        assertEquals("+628123", CurrencyFormatUtil.normalizePhoneNumber("628123"))
        assertEquals("0812-3456-789", CurrencyFormatUtil.formatPhoneNumber("+628123456789"))
    }
}
