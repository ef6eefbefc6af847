/*
 * Keeps Split clients by name and answers split lookups for them. addClient registers
 * ready-from-cache and timeout listeners on the holder's event source, then stores the holder.
 * getResult finds the holder by client key and asks its source for the split definition with the
 * shared attributes map. It then parses the definition's config as JSON into the requested type.
 */
package split.cache;

import android.annotation.SuppressLint;
import android.content.Context;

import flagclient.SplitClientHolder;
import flagresult.SplitResult;
import split.SplitDefinition;
import split.SplitEventSource;

import io.split.android.client.events.SplitEvent;

import java.util.HashMap;

import json.JsonParser;

public final class SplitStore {
   @SuppressLint({"StaticFieldLeak"})
   public static final SplitStore instance = new SplitStore();
   public Context context;
   public final HashMap<String, Object> attributes = new HashMap<>();
   public final HashMap<String, SplitClientHolder> holders = new HashMap<>();

   public static synchronized SplitStore getInstance() {
      return instance;
   }

   /**
    * Registering under an existing name replaces the earlier holder in the map. A holder with no
    * event source is stored without listeners.
    */
   public final void addClient(String name, SplitClientHolder holder) {
      SplitEventSource source = holder.source;
      if(source != null) {
         source.addListener(SplitEvent.SDK_READY_FROM_CACHE, new ReadyListener(holder));
         holder.source.addListener(SplitEvent.SDK_READY_TIMED_OUT, new TimeoutListener(holder));
      }

      this.holders.put(name, holder);
   }

   public final SplitDefinition findDefinition(String splitName, String clientKey) {
      // An unknown client key, or a holder with no event source, yields null, which getResult
      // treats as no definition.
      if(this.holders.containsKey(clientKey)) {
         SplitEventSource source = this.holders.get(clientKey).source;
         return source != null ? source.getDefinition(splitName, this.attributes) : null;
      } else {
         return null;
      }
   }

   public final <T> SplitResult<T> getResult(String splitName, String clientKey, Class<T> type, T defaultValue) {
      SplitDefinition definition = this.findDefinition(splitName, clientKey);
      // Without a definition, the result is returned as built from the default, with config and
      // treatment left unset here.
      SplitResult result = new SplitResult<>(defaultValue);
      if(definition != null) {
         String config = definition.config;
         result.config = config;
         result.treatment = definition.treatment;
         Object parsed;
         // A null type skips parsing just like a null config, so the result value becomes the
         // default.
         if(config == null || type == null) {
            parsed = null;
         } else {
            parsed = new JsonParser().parseObject(type, config);
         }

         // Falls back to the default when the config is missing or cannot be parsed.
         result.value = parsed != null ? parsed : defaultValue;
      }

      return result;
   }
}
