/* Stand-in for Firebase Performance Monitoring's perf.v1 trace metric message (firebase-perf is not served, compiled name f_2): only what this app's callers need. */
package com.google.firebase.perf.v1;

import java.io.IOException;
import wire.CodedOutput;

/**
 * A trace metric as handed to the perf metric (g_2). This app's code sets none of its fields, so
 * it encodes as an empty message.
 */
public final class f_2 {

    public int getSerializedSize() {
        return 0;
    }

    /** Writes the message's set fields; there are none. */
    public void e(CodedOutput output) throws IOException {
    }
}
