/* Stand-in for Guava's ThreadFactoryBuilder-built ThreadFactory (compiled name jc.h_2, not served under this name):
   threads from the backing factory, named by the format over a running count, daemon and error handler set when given. */
package jc;

import java.util.Locale;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class h_2 implements ThreadFactory {
    private final ThreadFactory backingFactory;
    private final String nameFormat;
    private final AtomicLong count;
    private final Boolean daemon;
    private final Thread.UncaughtExceptionHandler exceptionHandler;

    public h_2(ThreadFactory backingFactory, String nameFormat, AtomicLong count, Boolean daemon,
               Thread.UncaughtExceptionHandler exceptionHandler) {
        this.backingFactory = backingFactory;
        this.nameFormat = nameFormat;
        this.count = count;
        this.daemon = daemon;
        this.exceptionHandler = exceptionHandler;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // Unlike a factory from Guava's ThreadFactoryBuilder, this one never sets a thread
        // priority; threads keep whatever the backing factory gives them.
        Thread thread = backingFactory.newThread(runnable);
        if (nameFormat != null) {
            thread.setName(String.format(Locale.ROOT, nameFormat, count.getAndIncrement()));
        }
        if (daemon != null) {
            thread.setDaemon(daemon);
        }
        if (exceptionHandler != null) {
            thread.setUncaughtExceptionHandler(exceptionHandler);
        }
        return thread;
    }
}
