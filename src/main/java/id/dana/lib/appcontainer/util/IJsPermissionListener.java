/*
 * Supplies the JSON config that JSPermissionProvider reads for per-API domain lists.
 */
package id.dana.lib.appcontainer.util;

import com.alibaba.fastjson.JSONObject;

public interface IJsPermissionListener {

  JSONObject getJsPermissionConfig();

}
