package dimension

import util.DensityUtils

/** This many dp in pixels, at the device's density. */
fun Int.dpToPx(): Int = DensityUtils.dpToPx(this)
