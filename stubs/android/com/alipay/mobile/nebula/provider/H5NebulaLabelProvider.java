/*
 * Stand-in for the H5 container's label provider (com.alipay nebula, not on Maven Central): the
 * container's version label that goes into the user agent.
 */
package com.alipay.mobile.nebula.provider;

public interface H5NebulaLabelProvider {
    String getLabel();
}
