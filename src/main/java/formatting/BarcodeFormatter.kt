package formatting

import app.helpers.spaceOutChars

/** The display form of a barcode's value under its image. */
object BarcodeFormatter {
    /** Short values (16 chars at most) are shown in blocks of four: "1234567890123456" gives "1234 5678 9012 3456". */
    @JvmStatic
    fun mask(value: String): String = value.spaceOutChars()
}
