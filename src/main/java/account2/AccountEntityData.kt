/*
 * Contract to clear stored account data and report whether one exists.
 */
package account2

interface AccountEntityData {
    fun clearAll()
    fun clear()
    fun hasAccount(): Boolean
}
