/*
 * Adapts SplitEventTask to two hooks that take no argument. The SDK callbacks are final, so
 * subclasses implement only execute and executeOnView and never see the client.
 */
package tasks;

import io.split.android.client.SplitClient;
import io.split.android.client.events.SplitEventTask;

/**
 * A task run when a flag client event fires: execute() first, then executeOnView() on the main
 * thread.
 */
public abstract class BaseTask extends SplitEventTask {
   public abstract void execute();

   public abstract void executeOnView();

   @Override
   public final void onPostExecution(SplitClient client) {
      execute();
   }

   @Override
   public final void onPostExecutionView(SplitClient client) {
      executeOnView();
   }
}
