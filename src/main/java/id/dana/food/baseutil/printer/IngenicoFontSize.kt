/*
 * Maps each named printer font size to four integers: an hz size and scale, and an asc size and
 * scale. The constants are not ordered by any of these values.
 */
package id.dana.food.baseutil.printer

enum class IngenicoFontSize(val hzSize: Int, val hzScale: Int, val ascSize: Int, val ascScale: Int) {
    FONT_SIZE_SMALL(
        hzSize = 1,
        hzScale = 1,
        ascSize = 3,
        ascScale = 4,
    ),
    FONT_SIZE_NORMAL(
        hzSize = 3,
        hzScale = 1,
        ascSize = 4,
        ascScale = 1,
    ),
    FONT_SIZE_NORMAL2(
        hzSize = 2,
        hzScale = 5,
        ascSize = 4,
        ascScale = 1,
    ),
    FONT_SIZE_NORMAL3(
        hzSize = 2,
        hzScale = 1,
        ascSize = 5,
        ascScale = 6,
    ),
    /**
     * Same as FONT_SIZE_SMALL except ascScale, which is 5 instead of 4.
     */
    FONT_SIZE_MEDIUM(
        hzSize = 1,
        hzScale = 1,
        ascSize = 3,
        ascScale = 5,
    ),
    FONT_SIZE_BIG(
        hzSize = 3,
        hzScale = 5,
        ascSize = 5,
        ascScale = 5,
    ),
    FONT_SIZE_LARGE(
        hzSize = 2,
        hzScale = 5,
        ascSize = 4,
        ascScale = 7,
    ),
}
