/* Stand-in for a transport context of Google's datatransport runtime (com.google.android.datatransport,
   not served): which backend events go to, with its extras and priority. Equal when all three are. */
package transport;

import java.util.Arrays;
import java.util.Objects;

public final class TransportContext {
    public final String backendName;
    public final byte[] extras;
    public final int priority;

    public TransportContext(String backendName, byte[] extras, int priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    @Override public boolean equals(Object o) {
        if (!(o instanceof TransportContext)) return false;
        TransportContext c = (TransportContext) o;
        return Objects.equals(backendName, c.backendName) && Arrays.equals(extras, c.extras) && priority == c.priority;
    }

    @Override public int hashCode() { return Objects.hash(backendName, Arrays.hashCode(extras), priority); }
}
