/* Stand-in for Google's datatransport runtime (com.google.android.datatransport, not served) under its compiled
   name: the SQLite event store, with its database-callback type (a_2), its event metadata row (b_2) and the
   wall clock (b) it stamps upload times with. Only what the app's merged callbacks use. */
package b9;

public class b0_2 {
    /** A step run against a database or a cursor row set. */
    public interface a_2<T, U> {
        U apply(@androidx.annotation.NonNull T t);
    }

    /** Applies function to the cursor and closes the cursor afterwards, also when the function throws. */
    public static <T> T tryWithCursor(android.database.Cursor cursor, a_2<? super android.database.Cursor, T> function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /** The same step under the name the app's callbacks implement it by. */
    public interface StoreCallback<T, U> extends a_2<T, U> {
    }

    /** One metadata entry of a stored event: its name and value (b_2 is the entry as the row reader makes it). */
    public static class Metadata {
        public final String name;
        public final String value;

        public Metadata(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }

    /** One metadata entry of a stored event: its name and value. */
    public static final class b_2 extends Metadata {
        public b_2(String name, String value) {
            super(name, value);
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof b_2)) return false;
            b_2 other = (b_2) o;
            return java.util.Objects.equals(name, other.name) && java.util.Objects.equals(value, other.value);
        }

        @Override
        public int hashCode() {
            return java.util.Objects.hash(name, value);
        }
    }

    /** A source of the current time in milliseconds. */
    public interface Clock {
        long a();
    }

    /** The wall clock. */
    public final Clock b;

    public b0_2(Clock wallClock) {
        this.b = wallClock;
    }

    public b0_2() {
        this(System::currentTimeMillis);
    }

    /** The store's database, where dropped events are counted; null until the store is opened on one. */
    public android.database.sqlite.SQLiteDatabase database;

    public b0_2(Clock wallClock, android.database.sqlite.SQLiteDatabase database) {
        this(wallClock);
        this.database = database;
    }

    /**
     * Adds count events of the transport as dropped for reason to the log_event_dropped table (one row per
     * transport and reason), so they can be reported with the next upload.
     */
    public void recordDroppedEvents(int count,
                                    com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason reason,
                                    String transportName) {
        android.database.sqlite.SQLiteDatabase db = database;
        if (db == null) throw new IllegalStateException("The event store has no database open");
        // Makes the table on first use, where datatransport's own store creates it once in its
        // schema migrations.
        db.execSQL("CREATE TABLE IF NOT EXISTS log_event_dropped (transport_name TEXT NOT NULL, reason INTEGER NOT NULL,"
                + " dropped_count INTEGER NOT NULL, PRIMARY KEY (transport_name, reason))");
        String[] key = {transportName, String.valueOf(reason.ordinal())};
        db.beginTransaction();
        try {
            android.database.Cursor cursor = db.rawQuery(
                    "SELECT dropped_count FROM log_event_dropped WHERE transport_name = ? AND reason = ?", key);
            boolean present;
            try {
                present = cursor.moveToFirst();
            } finally {
                cursor.close();
            }
            if (present) {
                db.execSQL("UPDATE log_event_dropped SET dropped_count = dropped_count + ? WHERE transport_name = ? AND reason = ?",
                        new Object[]{count, transportName, reason.ordinal()});
            } else {
                db.execSQL("INSERT INTO log_event_dropped (transport_name, reason, dropped_count) VALUES (?, ?, ?)",
                        new Object[]{transportName, reason.ordinal(), count});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** The store's limits: how many events one load reads at most. */
    public interface Config {
        int batchSize();
    }

    /** The store's limits; a load reads at most 200 events unless set otherwise. */
    public Config config = () -> 200;

    /**
     * The row id the transport context is stored under in transport_contexts (matched on backend name, priority
     * and extras, the extras as Base64 text), or null when it has none yet.
     */
    public static Long getTransportContextId(android.database.sqlite.SQLiteDatabase db, transport.TransportContext context) {
        StringBuilder selection = new StringBuilder("backend_name = ? and priority = ?");
        java.util.List<String> args = new java.util.ArrayList<>();
        args.add(context.backendName);
        args.add(String.valueOf(context.priority));
        if (context.extras != null) {
            selection.append(" and extras = ?");
            args.add(android.util.Base64.encodeToString(context.extras, android.util.Base64.DEFAULT));
        } else {
            selection.append(" and extras is null");
        }
        android.database.Cursor cursor = db.query("transport_contexts", new String[]{"_id"}, selection.toString(),
                args.toArray(new String[0]), null, null, null);
        try {
            return cursor.moveToNext() ? cursor.getLong(0) : null;
        } finally {
            cursor.close();
        }
    }
}
