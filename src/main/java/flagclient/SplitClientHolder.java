/*
 * Pairs an event source with two flags set from outside.
 */
package flagclient;

import split.SplitEventSource;

/** A flag client as the store keeps it, with whether it answered from cache or timed out. */
public final class SplitClientHolder {
   public final SplitEventSource source;
   /**
    * Marked volatile, so a flag set on one thread is seen by canAnswer() on another.
    */
   public volatile boolean readyFromCache;
   public volatile boolean timedOut;

   public SplitClientHolder(SplitEventSource source) {
      this.source = source;
   }

   /** Ready, ready from cache or timed out: in each case a lookup answers now (from the flags or the defaults). */
   public boolean canAnswer() {
      // The source may be null; then only the two flags can make the holder answer.
      return readyFromCache || timedOut || (source != null && source.isReady());
   }
}
