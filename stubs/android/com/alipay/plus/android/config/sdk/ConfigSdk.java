/* Stand-in for the Alipay+ config SDK (com.alipay.plus.android.config.sdk, not on Maven Central): the app's remote config (AMCS) as sections of JSON; what the config server holds is published to it, and a refresh takes it into the sections the app reads. Only the members this app calls, written from its callers. */
package com.alipay.plus.android.config.sdk;

/** The same instance under the name other callers use (ConfigSdk.instance.getConfig). */
public final class ConfigSdk {
    public static final ConfigMerger instance = a_2.n;

    private ConfigSdk() { }
}
