/* Stand-in for the Alipay+ config SDK (com.alipay.plus.android.config.sdk, not on Maven Central): the app's remote config (AMCS) as sections of JSON; what the config server holds is published to it, and a refresh takes it into the sections the app reads. Only the members this app calls, written from its callers. */
package com.alipay.plus.android.config.sdk;

/** The SDK's single instance, as the app reaches it (a_2.n). */
public final class a_2 extends ConfigMerger {
    public static final a_2 n = new a_2();

    private a_2() { }
}
