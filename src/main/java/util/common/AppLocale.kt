package util.common

import java.util.Locale

object AppLocale {
    /**
     * Indonesian locale for Indonesia; formatAmount uses it for number grouping.
     */
    val indonesianLocale: Locale = Locale("in", "ID")

    /**
     * The locale amounts are formatted in, read by the screens under this name.
     */
    val locale: Locale = indonesianLocale
}
