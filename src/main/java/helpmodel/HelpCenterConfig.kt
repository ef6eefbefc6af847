/*
 * Immutable value type for help-centre contact strings; as a data class, its equals and copy cover
 * the eight constructor fields, and isPlainText defaults to false.
 */
package helpmodel

/**
 * The help centre's contacts as the help-centre view shows them: e-mail, call-centre number
 * (newPhoneNumber replaces it on Ingenico devices), WhatsApp number and the three parts of the
 * opening-hours footer (days, from, to). In plain-text mode the contacts are shown without links.
 */
data class HelpCenterConfig(
    val email: String,
    val phoneNumber: String,
    val newPhoneNumber: String,
    val whatsApp: String,
    val footerFirst: String,
    val footerSecond: String,
    val footerThird: String,
    val isPlainText: Boolean = false,
) {
    /**
     * Computed alias of phoneNumber that takes no part in equals and never reads newPhoneNumber.
     */
    val callCenter: String get() = phoneNumber
}
