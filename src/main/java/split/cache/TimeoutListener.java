/*
 * Task added to a client's event source for SDK_READY_TIMED_OUT. Running it marks the shared
 * SplitClientHolder as timed out, and its view step does nothing.
 */
package split.cache;

import flagclient.SplitClientHolder;
import tasks.BaseTask;

public final class TimeoutListener extends BaseTask {
   public final SplitClientHolder holder;

   public TimeoutListener(SplitClientHolder holder) {
      this.holder = holder;
   }

   @Override
   public final void execute() {
      this.holder.timedOut = true;
   }

   @Override
   public final void executeOnView() {
   }
}
