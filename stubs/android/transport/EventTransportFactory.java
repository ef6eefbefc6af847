/* Stand-in for the transport factory of Google's datatransport runtime (com.google.android.datatransport,
   not served): the app only passes it on, so it has no members here. */
package transport;

/** Makes transports that send events to a backend. */
public interface EventTransportFactory {
}
