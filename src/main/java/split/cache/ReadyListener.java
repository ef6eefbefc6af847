/*
 * Task added to a client's event source for SDK_READY_FROM_CACHE. Running it marks the shared
 * SplitClientHolder as ready from cache, and its view step does nothing.
 */
package split.cache;

import flagclient.SplitClientHolder;
import tasks.BaseTask;

public final class ReadyListener extends BaseTask {
   public final SplitClientHolder holder;

   public ReadyListener(SplitClientHolder holder) {
      this.holder = holder;
   }

   @Override
   public final void execute() {
      this.holder.readyFromCache = true;
   }

   @Override
   public final void executeOnView() {
   }
}
