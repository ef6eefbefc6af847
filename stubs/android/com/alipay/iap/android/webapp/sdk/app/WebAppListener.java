/*
 * Stand-in for the web-app container SDK's app listener (com.alipay.iap webapp SDK, not on Maven
 * Central): the two lifecycle calls the app's container manager implements.
 */
package com.alipay.iap.android.webapp.sdk.app;

import android.os.Bundle;

public interface WebAppListener {
    void onAppCreated(Bundle params);

    void onAppDestroyed(Bundle params);
}
