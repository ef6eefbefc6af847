package app.sse;

/**
 * Handler for SseClient's pool threads that logs each uncaught error with its thread's name.
 */
public final class LoggingExceptionHandler implements Thread.UncaughtExceptionHandler {
    @Override
    public final void uncaughtException(Thread thread, Throwable e) {
        kz.g_2.d(e, "Error in thread: %s", thread.getName());
    }
}
