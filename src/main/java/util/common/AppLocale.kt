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

    /** An order's time of day on the order list rows: "2024-05-01T10:15:00+07:00" shows as "10:15". */
    fun formatTime(time: String): String = DateUtils.getDateTime(time, "HH:mm", indonesianLocale)
}
