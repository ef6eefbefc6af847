/* Stand-in for Google's datatransport runtime (com.google.android.datatransport, not served) under its compiled
   name: where a transport context builder is had (a()). The contexts built are transport.TransportContext. */
package u8;

public final class s_2 {
    private s_2() {}

    /** A new, empty transport context builder. */
    public static j_2.a_2 a() {
        return new j_2.a_2();
    }
}
