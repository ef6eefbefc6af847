/* Stand-in for a renamed library type (package pa, not served): the input a Resolver is given; app.calendar.CalendarDateValidator ignores it. */
package pa;

public interface ResolveInput {
}
