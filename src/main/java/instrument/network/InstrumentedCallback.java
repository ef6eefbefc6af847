/*
 * Wraps an OkHttp Callback so each asynchronous call records a network metric before the caller's
 * own callback runs. The constructor creates a fresh NetworkMetricBuilder on the given transport.
 * On failure, the request URL and method are copied from the call and the metric is reported as
 * failed. On a response, the builder and timings go to FirebasePerfOkHttpClient.a. In both paths
 * the delegate is invoked last.
 */
package instrument.network;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;

import metrics.NetworkMetricBuilder;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

import app.util2.Stopwatch;
import transport.PerfTransport;

public final class InstrumentedCallback implements Callback {
   public final Callback delegate;
   public final NetworkMetricBuilder builder;
   public final Stopwatch timer;
   public final long startTimeMicros;

   public InstrumentedCallback(Callback delegate, PerfTransport transport, Stopwatch timer, long startTimeMicros) {
      this.delegate = delegate;
      this.builder = new NetworkMetricBuilder(transport);
      this.startTimeMicros = startTimeMicros;
      this.timer = timer;
   }

   @Override
   public final void onFailure(okhttp3.Call call, IOException e) {
      Request request = call.request();
      if(request != null) {
         HttpUrl url = request.url();
         if(url != null) {
            this.builder.setUrl(url.url().toString());
         }

         if(request.method() != null) {
            this.builder.setHttpMethod(request.method());
         }
      }

      this.builder.setRequestStart(this.startTimeMicros);
      // The end time is the timer's elapsed micros when the failure arrives, paired with the start
      // time the caller supplied at construction.
      this.builder.setRequestEnd(this.timer.elapsedMicros());
      PersistedEvent.reportFailure(this.builder);
      this.delegate.onFailure(call, e);
   }

   @Override
   public final void onResponse(Call call, Response response) throws IOException {
      long endTimeMicros = this.timer.elapsedMicros();
      FirebasePerfOkHttpClient.a(response, this.builder, this.startTimeMicros, endTimeMicros);
      this.delegate.onResponse(call, response);
   }
}
