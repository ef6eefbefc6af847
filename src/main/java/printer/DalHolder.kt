/*
 * Process-wide slot for the IDAL instance that PaxPrinter reads on construction.
 */
package printer

import com.pax.dal.IDAL

object DalHolder {
    var dal: IDAL? = null
}
