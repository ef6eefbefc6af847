/*
 * Static hooks for RxJava. They resolve a Scheduler from a Callable, route errors to one global
 * handler and reject null scheduled tasks. The handler sits in a volatile field, so a
 * setErrorHandler call on one thread is seen by onError on any other.
 */
package rx.plugins;

import app.collect.ExceptionUtils;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.functions.Consumer;
import java.util.concurrent.Callable;
import io.reactivex.Scheduler;
import app.support.StyleableAttrs;

public final class RxPlugins {
   public static volatile Consumer<? super Throwable> errorHandler;

   /**
    * A null result fails the requireNonNull check. Any failure, including that check, is passed to
    * ExceptionUtils.wrapOrThrow and thrown from here, so callers get either a scheduler or an
    * exception.
    */
   public static Scheduler callScheduler(Callable<Scheduler> callable) {
      Scheduler scheduler;
      try {
         Object result = callable.call();
         StyleableAttrs.requireNonNull(result, "Scheduler Callable result can\'t be null");
         scheduler = (Scheduler)result;
      } catch (Throwable e) {
         throw ExceptionUtils.wrapOrThrow(e);
      }

      return scheduler;
   }

   public static void setErrorHandler(Consumer<? super Throwable> handler) {
      errorHandler = handler;
   }

   public static void onError(Throwable error) {
      // The volatile field is read once, so the handler cannot change between the null check and
      // the call.
      Consumer<? super Throwable> handler = errorHandler;
      Throwable delivered = error;
      if(error == null) {
         delivered = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
      } else {
         // Errors outside the known bug types are wrapped before delivery.
         boolean isUndeliverable = error instanceof OnErrorNotImplementedException;
         // Example: an IOException is delivered wrapped in UndeliverableException, while an
         // IllegalStateException is delivered as is.
         if(!isUndeliverable && !(error instanceof MissingBackpressureException) && !(error instanceof IllegalStateException) && !(error instanceof NullPointerException) && !(error instanceof IllegalArgumentException) && !(error instanceof CompositeException)) {
            delivered = new UndeliverableException(error);
         }
      }

      if(handler != null) {
         try {
            handler.accept(delivered);
            return;
         } catch (Throwable handlerError) {
            handlerError.printStackTrace();
            Thread thread = Thread.currentThread();
            thread.getUncaughtExceptionHandler().uncaughtException(thread, handlerError);
         }
      }

      delivered.printStackTrace();
      Thread currentThread = Thread.currentThread();
      currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, delivered);
   }

   /**
    * Throws NullPointerException for a null runnable; a non-null one causes no other effect here.
    */
   public static void onSchedule(Runnable runnable) {
      if(runnable == null) {
         throw new NullPointerException("run is null");
      }
   }
}
