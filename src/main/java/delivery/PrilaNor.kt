/*
 * Holds an optional open time, an optional close time and a full-day flag.
 */
package delivery

import java.util.Calendar

data class PrilaNor(
        val open : Calendar? = null,
        val close : Calendar? = null,
        val fullDay : Boolean = false
)
