/* Stand-in for a renamed library flag (package fa, not served): one long-valued flag read through INSTANCE.get(), as app.calendar.CalendarDateValidator reads it; the value is set by whoever configures it and is 0 until then. */
package fa;

import java.util.concurrent.atomic.AtomicLong;

public final class FeatureFlags {
    public static final FeatureFlags INSTANCE = new FeatureFlags();

    private final AtomicLong value = new AtomicLong();

    public Long get() { return value.get(); }

    public void set(long newValue) { value.set(newValue); }
}
