/*
 * Wraps an HttpURLConnection so that each call that starts, sends or reads a request also fills a
 * NetworkMetricBuilder with the URL, method, response code, content type, length and timings. The
 * request start is fixed lazily by the first call that needs it, which resets the shared
 * Stopwatch. Later elapsedMicros readings therefore count from that moment, and -1 marks values
 * not yet taken. Streams are returned wrapped in InstrumentedInputStream or
 * InstrumentedOutputStream, which get the same builder and timer. An IOException from the
 * connection records the end time, reports the metric as failed and is rethrown unchanged.
 */
package instrument.network;

import com.google.firebase.perf.v1.NetworkRequestMetric;
import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

import logging.LogFactory;
import metrics.NetworkMetricBuilder;
import app.util2.Stopwatch;

public final class InstrumentedConnection {
   public final HttpURLConnection connection;
   public final NetworkMetricBuilder builder;
   public final Stopwatch timer;
   /**
    * Timer reading taken when the request is first started; stays -1 until updateRequestInfo or
    * connect runs, and is never set again after that.
    */
   public long requestStartMicros;
   /**
    * Elapsed micros when the response was first asked for through getResponseCode or
    * getResponseMessage; -1 until then, so only the first of those calls records it.
    */
   public long responseInitiatedMicros;
   public static final LogFactory logger = LogFactory.getLogger();

   public InstrumentedConnection(HttpURLConnection connection, Stopwatch timer, NetworkMetricBuilder builder) {
      this.requestStartMicros = -1L;
      this.responseInitiatedMicros = -1L;
      this.connection = connection;
      this.builder = builder;
      this.timer = timer;
      builder.setUrl(connection.getURL().toString());
   }

   /**
    * Runs at the top of every read method. It sets the request start only once but re-reads the
    * request method on every call.
    */
   public final void updateRequestInfo() {
      if(this.requestStartMicros == -1L) {
         // The timer is reset and its micros value taken as the start, so stored end times from
         // elapsedMicros are measured against this point.
         this.timer.reset();
         this.requestStartMicros = this.timer.micros;
         this.builder.setRequestStart(this.requestStartMicros);
      }

      // Without an explicit method, a connection with output counts as POST, otherwise GET.
      String requestMethod = this.connection.getRequestMethod();
      if(requestMethod != null) {
         this.builder.setHttpMethod(requestMethod);
      } else if(this.connection.getDoOutput()) {
         this.builder.setHttpMethod("POST");
      } else {
         this.builder.setHttpMethod("GET");
      }
   }

   /**
    * Starts the request clock only if no earlier call has, so connect and updateRequestInfo share
    * one start time. A failed connect still reports a metric carrying an end time.
    */
   public final void connect() throws IOException {
      if(this.requestStartMicros == -1L) {
         this.timer.reset();
         this.requestStartMicros = this.timer.micros;
         this.builder.setRequestStart(this.requestStartMicros);
      }

      try {
         this.connection.connect();
      } catch (IOException e) {
         this.builder.setRequestEnd(this.timer.elapsedMicros());
         PersistedEvent.reportFailure(this.builder);
         throw e;
      }
   }

   /**
    * The response code is read before the content. A stream result stays open and is handed to
    * InstrumentedInputStream with the builder and timer. Any other object is complete, so its
    * type, length and end time are recorded and the metric finished here.
    */
   public final Object getContent() throws IOException {
      this.updateRequestInfo();
      this.builder.setResponseCode(this.connection.getResponseCode());

      Object content;
      try {
         content = this.connection.getContent();
      } catch (IOException e) {
         this.builder.setRequestEnd(this.timer.elapsedMicros());
         PersistedEvent.reportFailure(this.builder);
         throw e;
      }

      if(content instanceof InputStream) {
         this.builder.setContentType(this.connection.getContentType());
         content = new InstrumentedInputStream((InputStream)content, this.builder, this.timer);
      } else {
         this.builder.setContentType(this.connection.getContentType());
         this.builder.setContentLength(this.connection.getContentLength());
         this.builder.setRequestEnd(this.timer.elapsedMicros());
         this.builder.finish();
      }

      return content;
   }

   /**
    * Same flow as getContent() with no arguments, with the class list passed through to the
    * connection.
    */
   public final Object getContent(Class[] classes) throws IOException {
      this.updateRequestInfo();
      this.builder.setResponseCode(this.connection.getResponseCode());

      Object content;
      try {
         content = this.connection.getContent(classes);
      } catch (IOException e) {
         this.builder.setRequestEnd(this.timer.elapsedMicros());
         PersistedEvent.reportFailure(this.builder);
         throw e;
      }

      if(content instanceof InputStream) {
         this.builder.setContentType(this.connection.getContentType());
         content = new InstrumentedInputStream((InputStream)content, this.builder, this.timer);
      } else {
         this.builder.setContentType(this.connection.getContentType());
         this.builder.setContentLength(this.connection.getContentLength());
         this.builder.setRequestEnd(this.timer.elapsedMicros());
         this.builder.finish();
      }

      return content;
   }

   /**
    * A failure while reading the response code is only logged, not reported or thrown, since this
    * method declares no IOException. A null error stream is returned as is and the metric is left
    * unfinished.
    */
   public final InputStream getErrorStream() {
      this.updateRequestInfo();

      try {
         this.builder.setResponseCode(this.connection.getResponseCode());
      } catch (IOException e) {
         logger.warn();
      }

      InputStream errorStream = this.connection.getErrorStream();
      if(errorStream != null) {
         errorStream = new InstrumentedInputStream(errorStream, this.builder, this.timer);
      }

      return errorStream;
   }

   /**
    * The response code and content type are read before the try block, so an IOException from
    * those reads propagates without a failure report. Only one from getInputStream is reported.
    */
   public final InstrumentedInputStream getInputStream() throws IOException {
      this.updateRequestInfo();
      this.builder.setResponseCode(this.connection.getResponseCode());
      this.builder.setContentType(this.connection.getContentType());

      try {
         InputStream inputStream = this.connection.getInputStream();
         InstrumentedInputStream instrumented = new InstrumentedInputStream(inputStream, this.builder, this.timer);
         return instrumented;
      } catch (IOException e) {
         this.builder.setRequestEnd(this.timer.elapsedMicros());
         PersistedEvent.reportFailure(this.builder);
         throw e;
      }
   }

   /**
    * Does not call updateRequestInfo, so the request start and method are left for a later read
    * call to set.
    */
   public final InstrumentedOutputStream getOutputStream() throws IOException {
      try {
         InstrumentedOutputStream instrumented = new InstrumentedOutputStream(this.connection.getOutputStream(), this.builder, this.timer);
         return instrumented;
      } catch (IOException e) {
         this.builder.setRequestEnd(this.timer.elapsedMicros());
         PersistedEvent.reportFailure(this.builder);
         throw e;
      }
   }

   /**
    * The first call stores the time to response on the metric message, and repeat calls only
    * refresh the response code. Example: if the request started at timer zero and the code is
    * first asked 1,200 micros later, 1,200 is stored once.
    */
   public final int getResponseCode() throws IOException {
      this.updateRequestInfo();
      if(this.responseInitiatedMicros == -1L) {
         this.responseInitiatedMicros = this.timer.elapsedMicros();
         // Stores the elapsed time directly on the underlying metric message.
         GeneratedMessageLite.Builder protoBuilder = this.builder.protoBuilder;
         protoBuilder.l();
         NetworkRequestMetric.B((NetworkRequestMetric)protoBuilder.b, this.responseInitiatedMicros);
      }

      try {
         int responseCode = this.connection.getResponseCode();
         this.builder.setResponseCode(responseCode);
         return responseCode;
      } catch (IOException e) {
         this.builder.setRequestEnd(this.timer.elapsedMicros());
         PersistedEvent.reportFailure(this.builder);
         throw e;
      }
   }

   /**
    * Shares the response-initiated bookkeeping with getResponseCode, so whichever of the two runs
    * first sets that time. The response code is read after the message under the same failure
    * handling.
    */
   public final String getResponseMessage() throws IOException {
      this.updateRequestInfo();
      if(this.responseInitiatedMicros == -1L) {
         this.responseInitiatedMicros = this.timer.elapsedMicros();
         GeneratedMessageLite.Builder protoBuilder = this.builder.protoBuilder;
         protoBuilder.l();
         NetworkRequestMetric.B((NetworkRequestMetric)protoBuilder.b, this.responseInitiatedMicros);
      }

      String responseMessage;
      try {
         responseMessage = this.connection.getResponseMessage();
         this.builder.setResponseCode(this.connection.getResponseCode());
      } catch (IOException e) {
         this.builder.setRequestEnd(this.timer.elapsedMicros());
         PersistedEvent.reportFailure(this.builder);
         throw e;
      }

      return responseMessage;
   }

   /**
    * Passes the other object straight to the wrapped connection's equals, so the result is
    * whatever that connection decides; hashCode and toString delegate the same way.
    */
   @Override
   public final boolean equals(Object other) {
      return this.connection.equals(other);
   }

   @Override
   public final int hashCode() {
      return this.connection.hashCode();
   }

   @Override
   public final String toString() {
      return this.connection.toString();
   }
}
