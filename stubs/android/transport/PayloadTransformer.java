/* Stand-in for the payload transformer of Google's datatransport runtime (com.google.android.datatransport,
   not served): written from the app's calls. Turns an event's value into what the transport sends. */
package transport;

/** Turns a value of type T into one of type U (for events: the bytes sent). */
public interface PayloadTransformer<T, U> {
    U apply(T value);
}
