package money

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * An amount in whole rupiah as the money value requests carry, with two decimals (15000 gives
 * 15000.00), as the CPM payment request builds it.
 */
fun Int.inMoneyBigDecimal(): BigDecimal = BigDecimal.valueOf(toLong()).setScale(2, RoundingMode.HALF_UP)
