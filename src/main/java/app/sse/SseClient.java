package app.sse;

import io.split.android.client.service.sseclient.SseAuthenticationResponse;
import io.split.android.client.service.sseclient.feedbackchannel.PushStatusEvent;

import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Coordinates SSE streaming. connect() drops an open connection, cancels any pending
 * authentication and submits AuthenticationTask to a one-thread scheduled pool. The task fetches
 * an auth response for the user key, reduces it to an AuthResult and posts a matching
 * PushStatusEvent on the event bus, setting shutdownFlag for outcomes that cannot be retried.
 * shutdown() sets that flag, passes the feedback and keep-alive ids to their executors,
 * disconnects, and stops the pool with two bounded waits.
 */
public final class SseClient {
    public final az.b_2 authResponseHandler;
    public final SseAuthRequest authenticator;
    public ConnectionTask feedbackTask;
    public final ScheduledExecutorService executor;
    public final SseConnection connection;
    public KeepAliveTask keepAlive;
    public Future pendingFuture;
    public AtomicBoolean shutdownFlag;
    public AtomicBoolean connectingFlag;

    /**
     * Runs on the client's pool thread; each connect() submits a new instance.
     */
    public final class AuthenticationTask implements Runnable {
        @Override
        public final void run() {
            SseAuthRequest authenticator = SseClient.this.authenticator;
            AuthResult authenticate;
            auth: {
                SseAuthenticationResponse response;
                try {
                    // The request carries one parameter, "users", holding the user key.
                    HashMap map = new HashMap<>();
                    map.put("users", authenticator.userKey);
                    response = (SseAuthenticationResponse) authenticator.authFetcher.a(map, null);
                } catch (Exception e) {
                    kz.g_2.c("Error while authenticating to SSE server: "
                            + androidx.activity.b_2.a("Unexpected ").append(e.getLocalizedMessage()).toString());
                    authenticate = new AuthResult(false, true);
                    break auth;
                }
                kz.g_2.a("SSE Authentication done, now parsing token");
                // A client error yields (false, false), which maps below to
                // PUSH_NON_RETRYABLE_ERROR and sets shutdownFlag.
                if (response.isClientError()) {
                    kz.g_2.a("Error while authenticating to streaming. Check your api key is correct.");
                    authenticate = new AuthResult(false, false);
                } else if (!response.isStreamingEnabled()) {
                    kz.g_2.a("Streaming disabled for api key");
                    authenticate = new AuthResult(true, true);
                } else {
                    try {
                        if (response.getSseConnectionDelay() != null) {
                            response.getSseConnectionDelay().longValue();
                        }
                        String token = response.getToken();
                        zy.d_2.a(token);
                        throw null;
                    } catch (zy.a_2 e) {
                        kz.g_2.c("Error while parsing Jwt");
                        authenticate = new AuthResult(false, true);
                    }
                }
            }
            // The mapping is: authFailed gives PUSH_SUBSYSTEM_DOWN; not failed and not retryable
            // gives PUSH_NON_RETRYABLE_ERROR; not failed and retryable gives PUSH_RETRYABLE_ERROR.
            // Only the first two set shutdownFlag.
            if (authenticate.authFailed) {
                kz.g_2.a("Streaming disabled for api key");
                SseClient.this.authResponseHandler.a(new PushStatusEvent(PushStatusEvent.EventType.PUSH_SUBSYSTEM_DOWN));
                SseClient.this.shutdownFlag.set(true);
            } else if (!authenticate.authFailed && !authenticate.retryable) {
                kz.g_2.a("Streaming no recoverable auth error.");
                SseClient.this.authResponseHandler.a(new PushStatusEvent(PushStatusEvent.EventType.PUSH_NON_RETRYABLE_ERROR));
                SseClient.this.shutdownFlag.set(true);
            } else if (!authenticate.authFailed && authenticate.retryable) {
                SseClient.this.authResponseHandler.a(new PushStatusEvent(PushStatusEvent.EventType.PUSH_RETRYABLE_ERROR));
            } else {
                kz.g_2.a("Streaming auth error. Retrying");
                SseClient.this.authResponseHandler.a(new PushStatusEvent(PushStatusEvent.EventType.PUSH_RETRYABLE_ERROR));
            }
        }
    }

    public SseClient(az.b_2 sseEventBus, SseAuthRequest sseAuthRequest, SseConnectionImpl sseConnection, KeepAliveTask keepAliveTask, ConnectionTask connectionTask) {
        this.authResponseHandler = sseEventBus;
        this.authenticator = sseAuthRequest;
        this.connection = sseConnection;
        this.keepAlive = keepAliveTask;
        this.feedbackTask = connectionTask;
        this.shutdownFlag = new AtomicBoolean(false);
        this.connectingFlag = new AtomicBoolean(false);
        Boolean daemon = Boolean.TRUE;
        // checks the thread name format before it is used
        String.format("split-sse_client-%d", Integer.valueOf(0));
        LoggingExceptionHandler exceptionHandler = new LoggingExceptionHandler();
        ThreadFactory factory = Executors.defaultThreadFactory();
        AtomicLong threadCount = new AtomicLong(0L);
        jc.h_2 threadFactory = new jc.h_2(factory, "split-sse_client-%d", threadCount, daemon, exceptionHandler);
        // With one core thread, authentication tasks run one at a time in submission order.
        this.executor = new ScheduledThreadPoolExecutor(1, threadFactory);
    }

    public final void connect() {
        // Only state 1 triggers a disconnect here. SseConnectionImpl starts and resets at 2, so a
        // fresh or already dropped connection is left alone.
        if (this.connection.getState() == 1) {
            this.connection.disconnect();
        }
        Future future = this.pendingFuture;
        // The future is cancelled unless it is both done and cancelled. cancel(true) interrupts an
        // authentication that is running and removes one still queued; on a finished future it has
        // no effect.
        if (future != null && (!future.isDone() || !this.pendingFuture.isCancelled())) {
            this.pendingFuture.cancel(true);
        }
        // The future is kept so the next connect() can cancel this authentication.
        this.pendingFuture = this.executor.submit(new AuthenticationTask());
    }

    public final void shutdown() {
        kz.g_2.a("Shutting down SSE client");
        // The flag is set before anything is torn down.
        this.shutdownFlag.set(true);
        kz.g_2.a("Disconnecting down SSE client");
        ConnectionTask feedbackTask = this.feedbackTask;
        feedbackTask.executor.g(feedbackTask.scheduled);
        KeepAliveTask keepAlive = this.keepAlive;
        keepAlive.executor.g(keepAlive.scheduled);
        this.connection.disconnect();
        // shutdown() lets queued work finish. After 5 seconds shutdownNow() interrupts the
        // threads, and a second 5-second wait follows, so this call blocks for about 10 seconds at
        // most.
        this.executor.shutdown();
        try {
            if (!this.executor.awaitTermination(5L, TimeUnit.SECONDS)) {
                this.executor.shutdownNow();
                if (!this.executor.awaitTermination(5L, TimeUnit.SECONDS)) {
                    System.err.println("Sse client pool did not terminate");
                }
            }
        } catch (InterruptedException unused) {
            // On interruption the pool is stopped at once, and the thread's interrupt status is
            // restored so callers can still see it.
            this.executor.shutdownNow();
            Thread.currentThread().interrupt();
        }
    }
}
