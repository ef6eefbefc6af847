/* Stand-in for a renamed library interface (package ka, not served): a factory that makes a new value on each create(); app.calendar.CalendarDateValidator implements it. */
package ka;

public interface ValueSupplier {
    Object create();
}
