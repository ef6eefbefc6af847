/*
 * Stand-in for the H5 container's activity provider (com.alipay nebula, not on Maven Central): the
 * activity class that hosts H5 pages.
 */
package com.alipay.mobile.nebula.provider;

public interface H5ActivityProvider {
    Class<?> getH5ActivityImpl();
}
