package version

import id.dana.food.cashier.version.datasource.model.VersionResult
import lx.i_2

/**
 * Supplies app version information from one config source.
 */
interface VersionSource {
    val appVersion: i_2<VersionResult>
}
