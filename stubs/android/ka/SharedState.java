/* Stand-in for a renamed library class (package ka, not served): state shared process-wide, of which app.calendar.CalendarDateValidator keeps one instance; nothing of it is called. */
package ka;

public class SharedState {
}
