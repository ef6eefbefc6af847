/* Stand-in for Google's datatransport runtime (com.google.android.datatransport, not served) under its compiled
   name: the SQLite event store, with its database-callback type (a_2), its event metadata row (b_2) and the
   wall clock (b) it stamps upload times with. Only what the app's merged callbacks use. */
package b9;

public class b0_2 {
    /** A step run against a database or a cursor row set. */
    public interface a_2<T, U> {
        U apply(@androidx.annotation.NonNull T t);
    }

    /** One metadata entry of a stored event: its name and value. */
    public static final class b_2 {
        public final String name;
        public final String value;

        public b_2(String name, String value) {
            this.name = name;
            this.value = value;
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
}
