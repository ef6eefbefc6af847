/* Stand-in for protobuf-javalite's GeneratedMessageLite (not served): only the members this app calls,
   written from its callers. */
package com.google.protobuf;

/** A message whose builder changes it in place until it is built. */
public abstract class GeneratedMessageLite {

    /** A field-for-field copy of this message. */
    protected abstract GeneratedMessageLite copyMessage();

    /**
     * Builds a message in place: b is the message being built. Call l() before each change, so a
     * message already handed out by j() is copied rather than changed.
     */
    public static class Builder {
        public GeneratedMessageLite b;
        private boolean built;

        public Builder(GeneratedMessageLite message) {
            this.b = message;
        }

        /** Makes b safe to change: a copy if the current one was already built. */
        public void l() {
            if (built) {
                b = b.copyMessage();
                built = false;
            }
        }

        /** The message built so far; later changes through l() leave it as it is. */
        public GeneratedMessageLite j() {
            built = true;
            return b;
        }
    }
}
