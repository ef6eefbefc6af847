/*
 * Stand-in for the H5 container's utilities (com.alipay nebula, not on Maven Central): the provider
 * registry, keyed by the provider interface's class name.
 */
package com.alipay.mobile.nebula.util;

import java.util.concurrent.ConcurrentHashMap;

public final class H5Utils {
    private static final ConcurrentHashMap<String, Object> PROVIDERS = new ConcurrentHashMap<>();

    private H5Utils() {
    }

    /** Registers the provider serving the named interface (replacing an earlier one). */
    public static void setProvider(String name, Object provider) {
        PROVIDERS.put(name, provider);
    }

    /** The provider registered for the name, or null when none is. */
    public static Object getProvider(String name) {
        return PROVIDERS.get(name);
    }
}
