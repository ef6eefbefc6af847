/*
 * Holds one AppVersionSource and has no other state or behaviour.
 */
package heartbeat

import tms.AppVersionSource

class TmsRepositoryHolder(
    val tmsRepository: AppVersionSource,
)
