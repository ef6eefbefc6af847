/*
 * Stand-in for the H5 container's user-agent provider (com.alipay nebula, not on Maven Central):
 * builds the web views' user agent from the system default one.
 */
package com.alipay.mobile.nebula.provider;

public interface H5UaProvider {
    String getUa(String defaultUa);
}
