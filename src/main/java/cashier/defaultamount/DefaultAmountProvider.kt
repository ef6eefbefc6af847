package cashier.defaultamount

import app.datasource.DataSource
import app.defaultamount.DefaultAmountRepository
import lx.i_2
import vx.d_2
import xx.v

class DefaultAmountProvider(val defaultAmountStorage: DefaultAmountRepository) :
    DataSource<Boolean, List<Int?>> {
    /**
     * Writes happen only when the returned d_2 runs its block, not when save is called.
     */
    override fun save(defaultAmount: List<Int?>): d_2 {
        return d_2 {
                defaultAmountStorage.setDefaultAmounts(defaultAmount)
            }
    }

    override fun observeUpdates(): v<Boolean> {
        return i_2.f(defaultAmountStorage.isDefaultAmountEnable())
    }

    /**
     * Reads the stored amounts once, at call time; later writes are not pushed to this stream.
     */
    override fun observeState(): v<List<Int?>> {
        return i_2.f(defaultAmountStorage.getDefaultAmount())
    }

    /**
     * Despite its name, load stores the feature toggle; the write is deferred like save.
     */
    override fun load(enable: Boolean): d_2 {
        return d_2 {
                defaultAmountStorage.setFeatureEnabled(enable)
            }
    }

}
