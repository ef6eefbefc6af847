/*
 * The one mapping sits in the nested DataMapper; @JvmStatic lets Java call
 * CashInLoader.DataMapper.from without INSTANCE.
 */
package cashin

import cashinmodel.CashInData

/** Mappings of the cash-in stream's values to the cash-in screen's states. */
object CashInLoader {
    object DataMapper {
        /** A finished cash-in becomes SuccessCashIn with it (as CashInViewModelImpl maps it). */
        @JvmStatic
        fun from(data: CashInData): CashInState = CashInState.SuccessCashIn(data)
    }
}
