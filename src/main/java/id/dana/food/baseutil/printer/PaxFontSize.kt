/*
 * Pairs each named printer font size with an ASCII font type and an extended-code font type from
 * the printer library. The names match IngenicoFontSize, so one size name selects settings in
 * either enum.
 */
package id.dana.food.baseutil.printer

import com.pax.dal.entity.EFontTypeAscii
import com.pax.dal.entity.EFontTypeExtCode

enum class PaxFontSize(
    val eFontTypeAscii: EFontTypeAscii,
    val eFontTypeExtCode: EFontTypeExtCode,
) {
    FONT_SIZE_SMALL(
        eFontTypeAscii = EFontTypeAscii.FONT_8_16,
        eFontTypeExtCode = EFontTypeExtCode.FONT_16_16,
    ),
    FONT_SIZE_NORMAL(
        eFontTypeAscii = EFontTypeAscii.FONT_12_24,
        eFontTypeExtCode = EFontTypeExtCode.FONT_16_16,
    ),
    /**
     * Uses the same two font types as FONT_SIZE_NORMAL, so these two constants give identical
     * settings.
     */
    FONT_SIZE_NORMAL2(
        eFontTypeAscii = EFontTypeAscii.FONT_12_24,
        eFontTypeExtCode = EFontTypeExtCode.FONT_16_16,
    ),
    FONT_SIZE_NORMAL3(
        eFontTypeAscii = EFontTypeAscii.FONT_12_48,
        eFontTypeExtCode = EFontTypeExtCode.FONT_16_32,
    ),
    FONT_SIZE_MEDIUM(
        eFontTypeAscii = EFontTypeAscii.FONT_16_32,
        eFontTypeExtCode = EFontTypeExtCode.FONT_16_32,
    ),
    FONT_SIZE_BIG(
        eFontTypeAscii = EFontTypeAscii.FONT_12_48,
        eFontTypeExtCode = EFontTypeExtCode.FONT_32_32,
    ),
    /**
     * Shares its ASCII font type with FONT_SIZE_MEDIUM; only the extended-code font differs.
     */
    FONT_SIZE_LARGE(
        eFontTypeAscii = EFontTypeAscii.FONT_16_32,
        eFontTypeExtCode = EFontTypeExtCode.FONT_24_48,
    ),
}
