package split.cache;

import cashier.cpm.ToggleTreatmentObserver;
import flagresult.SplitResult;
import id.dana.food.cashier.help.datasource.model.CpmHelpResult;
import tasks.BaseTask;

/**
 * Looks up a split, parses its config as CpmHelpResult and passes the value and treatment
 * to the observer. The value falls back to the default when the config is missing or does not
 * parse.
 */
public final class CpmHelpFetchTask extends BaseTask {
   public final ValueCallback callback;
   public final SplitStore store;
   public final String splitName;
   public final String clientKey;
   public final Class resultType;
   public final Object defaultValue;

   public CpmHelpFetchTask(SplitStore store, String splitName, String clientKey, Object defaultValue, ToggleTreatmentObserver callback) {
      this.store = store;
      this.splitName = splitName;
      this.clientKey = clientKey;
      // The result type is fixed here, whatever the caller's default value is.
      this.resultType = CpmHelpResult.class;
      this.defaultValue = defaultValue;
      this.callback = callback;
   }

   @Override
   public final void execute() {
      SplitResult result = this.store.getResult(this.splitName, this.clientKey, this.resultType, this.defaultValue);
      // All of the work happens in execute; executeOnView does nothing.
      this.callback.accept(result.value, result.treatment);
   }

   @Override
   public final void executeOnView() {
   }
}
