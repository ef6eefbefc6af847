/* Stand-in for Firebase Crashlytics (not served; renamed c_2 in the app): the app's uncaught-exception handler; it records
   the crash through the listener, then passes it on to the handler that was there before. */
package com.google.firebase.crashlytics.internal.common;

import crashlytics.ndk.NativeComponent;
import crashlytics.settings.SettingsController;
import java.util.concurrent.atomic.AtomicBoolean;

public class c_2 implements Thread.UncaughtExceptionHandler {
    private final a_2 listener;
    public final SettingsController settingsController;
    private final Thread.UncaughtExceptionHandler defaultHandler;
    public final NativeComponent nativeComponent;
    private final AtomicBoolean handling = new AtomicBoolean(false);

    public c_2(a_2 listener, SettingsController settingsController, Thread.UncaughtExceptionHandler defaultHandler,
               NativeComponent nativeComponent) {
        this.listener = listener;
        this.settingsController = settingsController;
        this.defaultHandler = defaultHandler;
        this.nativeComponent = nativeComponent;
    }

    public boolean isHandlingException() {
        return handling.get();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        handling.set(true);
        try {
            if (thread != null && throwable != null) {
                listener.onUncaughtException(thread, throwable);
            }
        } catch (Exception ignored) {
            // recording failed; the crash still reaches the previous handler
        } finally {
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, throwable);
            }
            handling.set(false);
        }
    }
}
