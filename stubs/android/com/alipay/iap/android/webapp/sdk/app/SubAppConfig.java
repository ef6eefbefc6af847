/*
 * Stand-in for the web-app container SDK's sub-app configuration (com.alipay.iap webapp SDK, not
 * on Maven Central): a sub-app's id, version and entry URL.
 */
package com.alipay.iap.android.webapp.sdk.app;

public class SubAppConfig {
    public String appId;
    public String version;
    public String url;
}
