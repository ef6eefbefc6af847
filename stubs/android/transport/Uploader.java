/* Stand-in for the uploader of Google's datatransport runtime (com.google.android.datatransport,
   not served): written from the app's calls. It drains the event store it holds. */
package transport;

public interface Uploader {
    EventStore getStore();
}
