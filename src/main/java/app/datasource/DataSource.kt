package app.datasource

import vx.d_2
import xx.v

/**
 * Pairs saving and loading with streams that observe updates and state.
 */
interface DataSource {
    fun observeUpdates(): v<*>

    fun save(data: List<*>): d_2

    fun observeState(): v<*>

    fun load(fromRemote: Boolean): d_2
}
