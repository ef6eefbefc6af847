/* Stand-in for the Split feature-flag SDK (io.split.android.client, not served; its EventStreamParser under the compiled name androidx.appcompat.widget.n): the server-sent-events
   line parser an SSE connection is built with. The app only passes it on. */
package androidx.appcompat.widget;

public class n {
}
