/* Stand-in for Google's datatransport runtime (com.google.android.datatransport, not served) under its compiled
   name: the transport context builder (a_2): backend name b(..), priority c(..), extras in field b, a() builds. */
package u8;

import transport.TransportContext;

public final class j_2 {
    private j_2() {}

    public static final class a_2 {
        private String backendName;
        private Integer priority;
        /** The context's extras; null for none. */
        public byte[] b;

        /** Sets the backend name. */
        public a_2 b(String backendName) {
            if (backendName == null) throw new NullPointerException("Null backendName");
            this.backendName = backendName;
            return this;
        }

        /** Sets the priority. */
        public a_2 c(int priority) {
            this.priority = priority;
            return this;
        }

        /** Builds the context; backend name and priority must have been set. */
        public TransportContext a() {
            if (backendName == null || priority == null) {
                throw new IllegalStateException("Missing required properties:"
                        + (backendName == null ? " backendName" : "") + (priority == null ? " priority" : ""));
            }
            return new TransportContext(backendName, b, priority);
        }
    }
}
