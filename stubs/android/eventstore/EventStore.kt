// Stand-in for the SQLite event store helpers of Google's datatransport runtime (not served): the
// function type its queries map rows with, and the cursor helper that always closes the cursor.
package eventstore

import android.database.Cursor

object EventStore {
    /** Maps a database, statement or cursor to a value. */
    interface StoreFunction {
        fun apply(input: Any): Any?
    }

    /** Applies the function to the cursor and closes the cursor, also when the function throws. */
    @JvmStatic
    fun tryWithCursor(cursor: Cursor, function: StoreFunction): Any? =
        try {
            function.apply(cursor)
        } finally {
            cursor.close()
        }
}
