/*
 * A thin wrapper over one Split SDK client. isReady and addListener pass straight through to it.
 * getDefinition evaluates a flag with the given attributes and copies the SDK's result into a
 * SplitDefinition.
 */
package split;

import io.split.android.client.SplitClient;
import io.split.android.client.SplitResult;
import io.split.android.client.events.SplitEvent;
import java.util.Map;
import tasks.BaseTask;

/** One flag client of the SDK: answers flag definitions and runs tasks on its events. */
public class SplitEventSource {
   public final SplitClient client;

   public SplitEventSource(SplitClient client) {
      this.client = client;
   }

   public boolean isReady() {
      return client.isReady();
   }

   public SplitDefinition getDefinition(String splitName, Map<String, Object> attributes) {
      SplitResult result = client.getTreatmentWithConfig(splitName, attributes);
      return new SplitDefinition(result.treatment(), result.config());
   }

   /**
    * The task registers through the SDK's on, so BaseTask's two callbacks run when this event
    * fires.
    */
   public void addListener(SplitEvent event, BaseTask task) {
      client.on(event, task);
   }
}
