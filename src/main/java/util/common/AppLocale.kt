package util.common

import java.util.Locale

object AppLocale {
    /**
     * Indonesian locale for Indonesia; formatAmount uses it for number grouping.
     */
    val indonesianLocale: Locale = Locale("in", "ID")
}
