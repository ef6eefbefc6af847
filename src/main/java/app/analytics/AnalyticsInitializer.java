/*
 * Registers the user and device flag clients in the shared SplitStore at construction and turns
 * their readiness into Observables. whenReady emits at once when there is no holder or the holder
 * can answer, otherwise on the ready or ready-timed-out event. The timeout variants fall back to
 * the config after ten seconds, and trafficTypeUpdates emits now and on every update.
 */
package app.analytics;

import android.content.Context;
import featureconfig.FeatureSplitConfig;
import flagclient.SplitClientHolder;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.split.android.client.events.SplitEvent;
import java.util.concurrent.TimeUnit;
import split.cache.SplitStore;
import tasks.BaseTask;

/**
 * The app's facade over the feature-flag SDK: it registers one flag client per traffic type (the
 * user and the device) in the flag store, and hands each out as a stream that emits the client once
 * it can answer (ready, ready from cache or timed out). The "with timeout" streams emit the client
 * anyway when it is not ready in time; its flags then answer their defaults.
 */
public class AnalyticsInitializer {
   /**
    * Seconds that withTimeout waits before falling back to the config that is not yet ready.
    */
   public static final long READY_TIMEOUT_SECONDS = 10L;

   private final FeatureSplitConfig user;
   private final FeatureSplitConfig device;

   public AnalyticsInitializer(Context context, FeatureSplitConfig user, FeatureSplitConfig device) {
      this.user = user;
      this.device = device;
      SplitStore store = SplitStore.getInstance();
      store.context = context.getApplicationContext();
      store.addClient(user.getFeatureName(), new SplitClientHolder(user.getSource()));
      store.addClient(device.getFeatureName(), new SplitClientHolder(device.getSource()));
   }

   public Observable<FeatureSplitConfig> trafficTypeUser() {
      return whenReady(user);
   }

   public Observable<FeatureSplitConfig> getTrafficTypeUserWithTimeout() {
      return withTimeout(user);
   }

   public Observable<FeatureSplitConfig> trafficTypeDefault() {
      // trafficTypeDefault and getTrafficTypes return the same user stream as
      // getTrafficTypeUserWithTimeout.
      return withTimeout(user);
   }

   public Observable<FeatureSplitConfig> getTrafficTypes() {
      return withTimeout(user);
   }

   public Observable<FeatureSplitConfig> getTrafficTypeDeviceObservable() {
      return withTimeout(device);
   }

   /** The user client now, then again each time its flags are updated. */
   public Observable<FeatureSplitConfig> trafficTypeUpdates() {
      return Observable.create(emitter -> {
         emitter.onNext(user);
         // The listener is added after the first emission and is never removed on dispose;
         // EmitTask's disposed check then drops later updates.
         user.getSource().addListener(SplitEvent.SDK_UPDATE, new EmitTask(emitter, user, false));
      });
   }

   private Observable<FeatureSplitConfig> withTimeout(FeatureSplitConfig config) {
      // If nothing arrives within ten seconds, timeout switches to just(config), so the stream
      // emits once and completes either way.
      return whenReady(config).timeout(READY_TIMEOUT_SECONDS, TimeUnit.SECONDS, Observable.just(config));
   }

   private static Observable<FeatureSplitConfig> whenReady(FeatureSplitConfig config) {
      return Observable.create(emitter -> {
         SplitClientHolder holder = SplitStore.getInstance().holders.get(config.getFeatureName());
         // A missing holder counts as ready, so an unregistered name never blocks.
         if (holder == null || holder.canAnswer()) {
            emitter.onNext(config);
            emitter.onComplete();
            return;
         }
         EmitTask task = new EmitTask(emitter, config, true);
         // One task serves both events; the first to fire completes the stream, and later calls
         // are dropped.
         holder.source.addListener(SplitEvent.SDK_READY, task);
         holder.source.addListener(SplitEvent.SDK_READY_TIMED_OUT, task);
      });
   }

   /** Emits the client when its event fires (once, then completes, when once is set). */
   private static final class EmitTask extends BaseTask {
      private final ObservableEmitter<FeatureSplitConfig> emitter;
      private final FeatureSplitConfig config;
      private final boolean once;

      EmitTask(ObservableEmitter<FeatureSplitConfig> emitter, FeatureSplitConfig config, boolean once) {
         this.emitter = emitter;
         this.config = config;
         this.once = once;
      }

      @Override
      public void execute() {
         // Guards against listeners that are still attached to the SDK after the subscriber has
         // gone.
         if (emitter.isDisposed()) return;
         emitter.onNext(config);
         if (once) emitter.onComplete();
      }

      /**
       * Left empty; all the work happens in execute.
       */
      @Override
      public void executeOnView() {
      }
   }
}
