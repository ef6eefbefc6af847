/* Stand-in for Google's datatransport runtime (com.google.android.datatransport, not served) under its compiled
   name: the mapping of a stored priority value (as kept in the event store's priority column) to the priority a
   transport context carries. transport.TransportContext keeps the priority as that same int. */
package e9;

public final class a_2 {
    private a_2() {}

    /** The priority stored as value. */
    public static int b(int value) {
        // Any int passes unchanged here. The datatransport runtime's PriorityMapping.valueOf
        // returns a Priority and throws for an unknown value.
        return value;
    }
}
