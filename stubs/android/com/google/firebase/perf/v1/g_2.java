/* Stand-in for Firebase Performance Monitoring's perf.v1 perf metric message (firebase-perf is not served, compiled name g_2): only the members this app calls, written from its callers. */
package com.google.firebase.perf.v1;

import java.io.IOException;
import wire.CodedOutput;

/** One metric to send: here the trace metric it carries (field 2, length-delimited). */
public final class g_2 {
    private static final int TRACE_METRIC_FIELD = 2;

    private f_2 traceMetric;

    /** A new, empty builder. */
    public static Builder A() {
        return new Builder();
    }

    /** Sets the trace metric of metric. */
    public static void v(g_2 metric, f_2 trace) {
        if (trace == null) {
            throw new NullPointerException("trace");
        }
        metric.traceMetric = trace;
    }

    public int getSerializedSize() {
        if (traceMetric == null) {
            return 0;
        }
        return CodedOutput.byteArraySize(TRACE_METRIC_FIELD, traceMetric.getSerializedSize());
    }

    /** Writes the set fields to output, in field order. */
    public void e(CodedOutput output) throws IOException {
        if (traceMetric != null) {
            output.writeTag(TRACE_METRIC_FIELD, CodedOutput.WIRE_LENGTH_DELIMITED);
            output.writeUInt32NoTag(traceMetric.getSerializedSize());
            traceMetric.e(output);
        }
    }

    /** The message for a write of this metric into target that failed. */
    public String l(String target) {
        return "Writing " + getClass().getName() + " into a " + target + " failed with an IOException";
    }

    private g_2 copy() {
        g_2 copy = new g_2();
        copy.traceMetric = traceMetric;
        return copy;
    }

    /**
     * Builds a g_2 in place: b is the message being built. Call l() before each change, so a
     * message already handed out by j() is copied rather than changed.
     */
    public static final class Builder {
        public g_2 b = new g_2();
        private boolean built;

        /** Makes b safe to change: a copy if the current one was already built. */
        public void l() {
            if (built) {
                b = b.copy();
                built = false;
            }
        }

        /** The message built so far; later changes through l() leave it as it is. */
        public g_2 j() {
            built = true;
            return b;
        }
    }
}
