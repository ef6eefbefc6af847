// Stand-in for datatransport's upload scheduling (not served): the part that owns the event store and,
// under the store's lock, has it drop the events that are too old to send.
package cashier

/** An event store that can drop its expired events; cleanUp gives how many it dropped. */
interface ExpiringStore {
    fun cleanUp(): Int
}

class CashierActions(@JvmField val store: ExpiringStore)
