/* Stand-in for Google's datatransport runtime (com.google.android.datatransport, not served) under its compiled
   name: a store whose read d() the uploader runs while the event store is locked. Written from the app's call. */
package b9;

public interface c_2 {
    /** Reads the store; runs under the event store's lock. */
    Object d();
}
