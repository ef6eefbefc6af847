/*
 * Wraps an Apache HttpClient ResponseHandler so the network metric is completed when a response
 * arrives, before the caller's handler sees it. The end time and status code are always written to
 * the shared builder. The content length and type are written only when the response yields them,
 * and then the metric is finished. The delegate's result is returned unchanged.
 */
package instrument.network;

import java.io.IOException;

import metrics.NetworkMetricBuilder;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

import app.util2.Stopwatch;

public final class InstrumentedResponseHandler<T> implements ResponseHandler<T> {
   public final ResponseHandler<? extends T> delegate;
   public final NetworkMetricBuilder builder;
   public final Stopwatch timer;

   public InstrumentedResponseHandler(ResponseHandler<? extends T> delegate, Stopwatch timer, NetworkMetricBuilder builder) {
      this.delegate = delegate;
      this.timer = timer;
      this.builder = builder;
   }

   @Override
   public final T handleResponse(HttpResponse response) throws IOException {
      this.builder.setRequestEnd(this.timer.elapsedMicros());
      this.builder.setResponseCode(response.getStatusLine().getStatusCode());
      Long contentLength = PersistedEvent.getContentLength(response);
      if(contentLength != null) {
         this.builder.setContentLength(contentLength);
      }

      String contentType = PersistedEvent.getContentType(response);
      if(contentType != null) {
         this.builder.setContentType(contentType);
      }

      // Finishing happens before the delegate runs, so the recorded end time excludes the
      // delegate's own processing.
      this.builder.finish();
      return this.delegate.handleResponse(response);
   }
}
