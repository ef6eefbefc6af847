package formatting

import app.helpers.maskWords
import app.helpers.truncateWhiteSpaceFromEndWith3Ellipsis

/** The display forms of names and ids, through the rules in app.helpers.AmountFormatter. */
object AmountFormatter {
    /** Long names and ids keep their first 20 chars and gain "...". */
    @JvmStatic
    fun format(value: String?): String = (value ?: "").truncateWhiteSpaceFromEndWith3Ellipsis()

    /** A customer's nickname with each word masked but its first and last char. */
    @JvmStatic
    fun formatNickname(value: String?): String = (value ?: "").maskWords()
}
