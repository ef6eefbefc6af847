/*
 * Contract to store, reload, read and clear one LocalBindedAccountData; get may return null.
 */
package cache.item

import app.account3.LocalBindedAccountData

interface ItemStore {

    fun store(item: LocalBindedAccountData)

    fun reload()

    fun get(): LocalBindedAccountData?

    fun clear()
}
