// Stand-in for the row readers of Google's datatransport SQLite event store (not served): functions
// applied to a query's cursor; kind 0 reads transport context rows (_id, backend_name, priority, extras).
package eventstore

import android.database.Cursor
import android.util.Base64
import transport.TransportContext

class CursorFunctions(private val kind: Int) : EventStore.StoreFunction {
    override fun apply(input: Any): Any? {
        val cursor = input as Cursor
        // This stub reads transport context rows whatever the kind. The datatransport store maps
        // each query with its own row reader.
        return when (kind) {
            // Every row is one context; extras are kept as Base64 text, and a null column means none.
            else -> {
                val contexts = ArrayList<TransportContext>()
                while (cursor.moveToNext()) {
                    val extras = if (cursor.isNull(3)) null else Base64.decode(cursor.getString(3), Base64.DEFAULT)
                    contexts.add(TransportContext(cursor.getString(1), extras, cursor.getInt(2)))
                }
                contexts
            }
        }
    }
}
