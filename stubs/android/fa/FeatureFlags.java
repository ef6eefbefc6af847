/* Stand-in for a renamed library flag (package fa, not served): one long-valued flag read through INSTANCE.get().longValue(), as app.calendar.CalendarDateValidator reads it; the value is set by whoever configures it and is 0 until then. */
package fa;

import java.util.concurrent.atomic.AtomicLong;

public final class FeatureFlags {
    public static final FeatureFlags INSTANCE = new FeatureFlags();

    private final AtomicLong value = new AtomicLong();

    /** The flag's current value. */
    public Value get() { return new Value(value.get()); }

    public void set(long newValue) { value.set(newValue); }

    /** One read of the flag. */
    public static final class Value {
        private final long value;

        Value(long value) { this.value = value; }

        public long longValue() { return value; }
    }
}
