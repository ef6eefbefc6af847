/* Stand-in for a renamed library interface (package pe, not served): supplies a value on get(); app.calendar.CalendarDateValidator implements it. */
package pe;

public interface ObjectFactory {
    Object get();
}
