/*
 * Stand-in for the H5 container's JS API permission provider (com.alipay nebula, not on Maven
 * Central): whether a page may call a bridge API.
 */
package com.alipay.mobile.nebula.provider;

public interface H5JSApiPermissionProvider {
    boolean hasThisPermission(String permission, String url);

    boolean hasDomainPermission(String jsapi, String url);
}
