/* Stand-in for a renamed library interface (package pa, not served): resolves an input (which may be null) to a value; app.calendar.CalendarDateValidator implements it. */
package pa;

public interface Resolver {
    Object resolve(ResolveInput input);
}
