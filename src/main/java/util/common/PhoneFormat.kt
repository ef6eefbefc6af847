package util.common

/** The phone number in local form, grouped by four: "+628123456789" gives "0812-3456-789". */
fun String.formatPhone(): String = CurrencyFormatUtil.formatPhoneNumber(this).orEmpty()
