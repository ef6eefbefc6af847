// Stand-in for the compiled SQLite statement handle the datatransport event store runs (not served):
// a compiled statement executed for its effect.
package sqlite

import android.database.sqlite.SQLiteStatement

class Statement(private val statement: SQLiteStatement) {
    /** Runs the statement (no rows come back). */
    fun execute() {
        statement.execute()
    }
}
