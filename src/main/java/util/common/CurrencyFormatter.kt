/*
 * Formats money amounts with a currency prefix and no decimal places.
 */
package util.common

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.NumberFormat

/** Prices on the order and menu screens: "IDR" 15000 shows as "Rp15.000" (Indonesian grouping). */
object CurrencyFormatter {
    fun formatCurrency(amount: BigDecimal?, currency: String?): String {
        // Any other code is prepended as written, with no space: USD and 15000 give USD15.000.
        val prefix = if (currency.isNullOrEmpty() || currency == "IDR") "Rp" else currency
        val format = NumberFormat.getNumberInstance(AppLocale.indonesianLocale) as DecimalFormat
        // Fractions round half-even, DecimalFormat's default, so 12.5 shows as 12.
        format.maximumFractionDigits = 0
        // A null amount shows as zero.
        return prefix + format.format(amount ?: BigDecimal.ZERO)
    }
}
