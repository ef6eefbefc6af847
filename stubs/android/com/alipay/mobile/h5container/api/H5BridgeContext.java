/*
 * Stand-in for the H5 container's bridge context (com.alipay h5container, not on Maven Central):
 * where a plugin sends its answer to the page.
 */
package com.alipay.mobile.h5container.api;

import com.alibaba.fastjson.JSONObject;

public interface H5BridgeContext {
    boolean sendBridgeResult(JSONObject result);
}
