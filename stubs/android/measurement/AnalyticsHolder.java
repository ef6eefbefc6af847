/* Stand-in for a renamed Google Analytics for Firebase measurement flag holder (package measurement, not served): one flag read through supplier.get().flagValue(), as app.support.ParcelUtils reads it; false until it is set. */
package measurement;

public final class AnalyticsHolder {
    private AnalyticsHolder() {}

    public static final Supplier supplier = new Supplier();

    public static final class Supplier {
        private volatile Object value = Boolean.FALSE;

        public Flags get() { return new Flags(value); }

        public void set(Object newValue) { value = newValue; }
    }

    /** One read of the flag. */
    public static final class Flags {
        private final Object value;

        Flags(Object value) { this.value = value; }

        public Object flagValue() { return value; }
    }
}
