/*
 * Stand-in for the H5 container's provider registration (com.alipay nebula, not on Maven Central):
 * which class serves a provider interface.
 */
package com.alipay.mobile.nebula.providermanager;

public final class H5ProviderConfig {
    public final String providerName;
    public final String className;

    public H5ProviderConfig(String providerName, String className) {
        this.providerName = providerName;
        this.className = className;
    }
}
