/*
 * Stand-in for the web-app container SDK's entry point (com.alipay.iap webapp SDK, not on Maven
 * Central). Starting a container opens the page named by the bundle's "url" in the H5 page
 * activity stand-in (a WebView, when a context is given) and tells the listener the app was
 * created, and destroyed when that page closes.
 */
package com.alipay.iap.android.webapp.sdk.kit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alipay.iap.android.webapp.sdk.app.WebAppListener;
import com.alipay.mobile.nebulacore.ui.H5Activity;

public final class AppContainerKit {
    private static final AppContainerKit INSTANCE = new AppContainerKit();

    private Bundle lastStarted;
    private WebAppListener startedListener;

    public static AppContainerKit getInstance() {
        return INSTANCE;
    }

    public void startContainerActivity(Context context, Bundle params, WebAppListener listener) {
        lastStarted = new Bundle(params);
        startedListener = listener;
        String url = params.getString("url");
        if (context == null) {
            // The real SDK keeps the application it was set up with; the app passes no context.
            context = currentApplication();
        }
        if (context != null && url != null) {
            Intent intent = new Intent(context, H5Activity.class).putExtra("url", url);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        if (listener != null) {
            listener.onAppCreated(params);
        }
    }

    /** The started container's page has closed (H5Activity.onDestroy): its listener is told, once. */
    public void containerDestroyed() {
        WebAppListener listener = startedListener;
        startedListener = null;
        if (listener != null) {
            listener.onAppDestroyed(lastStarted);
        }
    }

    /** The parameters of the last container started, or null. */
    public Bundle getLastStarted() {
        return lastStarted;
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
