// Stand-in for the database handle the datatransport event store works on (not served): the app's
// calls reach the wrapped SQLiteDatabase.
package sqlite

import android.database.sqlite.SQLiteDatabase
import android.util.Pair

class Database(private val database: SQLiteDatabase) {
    /** The attached databases as (name, file path) pairs, the main one first. */
    fun attachedDatabases(): List<Pair<String, String>> = database.attachedDbs ?: emptyList()

    /** The file path of the main database. */
    fun databasePath(): String = database.path

    /** Runs one SQL statement that returns no rows, with its values bound as parameters. */
    fun execSql(sql: String, bindArgs: Array<Any?>) {
        database.execSQL(sql, bindArgs)
    }
}
