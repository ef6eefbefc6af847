/*
 * Helpers for Indonesian phone numbers and amounts. normalizePhoneNumber rewrites local or
 * 62-prefixed numbers into +62 form. formatAmount groups digits with the Indonesian locale.
 * formatPhoneNumber turns +62 back into 0 and joins groups of four digits with dashes.
 */
package util.common

import java.text.NumberFormat

object CurrencyFormatUtil {
    fun normalizePhoneNumber(phoneNumber: String): String {
        var phoneNumber = phoneNumber
        if (phoneNumber.isNotEmpty()) {
            // Keeps only digits and plus signs, so spaces, dashes and brackets are dropped here.
            phoneNumber = phoneNumber.replace("[^0-9+]".toRegex(), "")
            phoneNumber = phoneNumber.replace("(^[1-9].+)".toRegex(), "$1")
            // Drops a run of plus signs that sits between two characters, e.g. "62+812" becomes
            // "62812".
            phoneNumber = phoneNumber.replace("(.)(\\++)(.)".toRegex(), "$1$3")
            if (phoneNumber.matches("^628{1,4}.*".toRegex())) {
                // "6281234" becomes "+62" + "81234" = "+6281234".
                phoneNumber = "+62" + phoneNumber.substring(2)
            } else if (phoneNumber.matches("^\\+628{1,4}.*".toRegex())) {
                phoneNumber = "+62" + phoneNumber.substring(3)
            } else if (phoneNumber.matches("^08{1,3}.*".toRegex())) {
                // "081234" becomes "+6281234", since only the leading 0 is cut.
                phoneNumber = "+62" + phoneNumber.substring(1)
            }
            phoneNumber = phoneNumber.replace(" ", "")
        }
        return phoneNumber
    }

    fun formatAmount(amountValue: String): String? {
        var amountValue = amountValue
        try {
            // Parses the text as a double and groups the digits with the Indonesian locale, e.g.
            // "1234567" becomes "1.234.567". Non-numeric text is returned unchanged.
            amountValue = NumberFormat.getNumberInstance(AppLocale.indonesianLocale).format(amountValue.toDouble())
        } catch (ignored: Exception) {
            //no-op
        }
        return amountValue
    }

    fun formatPhoneNumber(phoneNumber: String): String? {
        // For example, "+62812345678" becomes "0812345678", which is chunked into "0812-3456-78-".
        val phoneNumBuff = phoneNumber.replace("+62", "0")
        val buff = StringBuilder()
        for (str in phoneNumBuff.chunked(4)) {
            buff.append("$str-")
        }
        // Empty input yields no chunks, so an empty string is returned.
        if (buff.isEmpty()) return ""
        // Cuts the trailing dash, giving "0812-3456-78".
        return buff.toString().trim().substring(0, buff.toString().length - 1)
    }
}
