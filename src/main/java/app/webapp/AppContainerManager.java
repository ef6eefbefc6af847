/*
 * Holds a lazily created shared AppContainerManager and opens web app containers through
 * AppContainerKit. startContainer fills missing display options in the caller's Bundle with
 * defaults and forces the option menu off. It also forwards container create and destroy events to
 * an optional WebAppCallback.
 */
package app.webapp;

import android.app.Application;
import android.os.Bundle;

import com.alipay.iap.android.webapp.sdk.app.WebAppListener;
import com.alipay.iap.android.webapp.sdk.kit.AppContainerKit;

import java.util.HashSet;

public final class AppContainerManager {
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    public static volatile AppContainerManager instance;
    public AppContainerKit containerKit;
    public boolean initialized;
    public HashSet listeners;

    public static final class AppContainerConfig {
        public Application application;
        public HashSet entries;

        public AppContainerConfig(Application application) {
            this.application = application;
        }

        public AppContainerConfig() {
        }
    }

    public static AppContainerManager getInstance() {
        if (instance == null) {
            synchronized (AppContainerManager.class) {
                // Checked again under the lock so two racing threads still create only one
                // instance.
                if (instance == null) {
                    instance = new AppContainerManager();
                }
            }
        }
        return instance;
    }

    public static void startContainer(Bundle bundle, WebAppCallback webAppCallback) {
        WebAppListener webAppListener;
        // With no callback, null is passed as the listener.
        if (webAppCallback != null) {
            webAppListener = new WebAppListener() {
                @Override // com.alipay.iap.android.webapp.sdk.app.WebAppListener
                public final void onAppCreated(Bundle bundle2) {
                    webAppCallback.onCreated();
                }

                @Override // com.alipay.iap.android.webapp.sdk.app.WebAppListener
                public final void onAppDestroyed(Bundle bundle2) {
                    webAppCallback.onDestroyed();
                }
            };
        } else {
            webAppListener = null;
        }
        AppContainerKit appContainerKit = AppContainerKit.getInstance();
        // getString with a default keeps any String the caller set and fills in the default only
        // when the key is missing or null. For example, a missing backBehavior becomes back, while
        // showProgress set to NO stays NO.
        bundle.putString("defaultTitle", bundle.getString("defaultTitle", ""));
        bundle.putString("showLoading", bundle.getString("showLoading", "NO"));
        bundle.putString("showTitleLoading", bundle.getString("showTitleLoading", "NO"));
        bundle.putString("showProgress", bundle.getString("showProgress", "YES"));
        bundle.putString("canPullDown", bundle.getString("canPullDown", "NO"));
        bundle.putString("showDomain", bundle.getString("showDomain", "NO"));
        bundle.putString("pullRefresh", bundle.getString("pullRefresh", "NO"));
        bundle.putString("backBehavior", bundle.getString("backBehavior", "back"));
        // Unlike the other options, showOptionMenu is always overwritten with false.
        bundle.putBoolean("showOptionMenu", false);
        bundle.putString("adjustResize", bundle.getString("adjustResize", "NO"));
        // The Bundle is the caller's own object, so the defaults written above stay in it after
        // this call.
        appContainerKit.startContainerActivity(null, bundle, webAppListener);
    }
}
