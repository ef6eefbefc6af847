/*
 * Decides which JS APIs a page may call. Names in restrictedApis are always refused. Otherwise the
 * listener's JSON config maps an API name to a list of allowed domains. A missing config or an
 * empty list allows the call. A call is also allowed when the page URL's host equals, or is a
 * subdomain of, any listed domain.
 */
package id.dana.lib.appcontainer.h5app.provider;

import android.text.TextUtils;

import com.alipay.mobile.nebula.provider.H5JSApiPermissionProvider;

import dx.Logger;

import id.dana.lib.appcontainer.util.IJsPermissionListener;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSONObject;

/**
 * @see {@link H5JSApiPermissionProvider}
 */
public class JSPermissionProvider implements H5JSApiPermissionProvider {

  public final IJsPermissionListener permissionListener;
  public ArrayList<String> restrictedApis;

  public JSPermissionProvider(IJsPermissionListener permissionListener) {
    restrictedApis = new ArrayList<>();
    restrictedApis.add("watchShake");
    restrictedApis.add("vibrate");
    this.permissionListener = permissionListener;
  }

  /**
   * Always returns false, whatever the arguments.
   */
  @Override
  public boolean hasThisPermission(String s, String s1) {
    return false;
  }

  @Override
  public boolean hasDomainPermission(String jsapi, String h5Url) {
    // The restricted check runs before the config is read, so the config cannot re-enable
    // watchShake or vibrate.
    if (restrictedApis.contains(jsapi)) {
      return false;
    }
    JSONObject permissionConfig = permissionListener.getJsPermissionConfig();
    Map<String, Object> jsPermissionConfig = permissionConfig != null ? permissionConfig.getInnerMap() : null;
    if (jsPermissionConfig == null) {
      return true;
    }
    // Unchecked cast: a config value that is not a List of strings fails here with
    // ClassCastException.
    List<String> domainList = (List<String>) jsPermissionConfig.get(jsapi);
    if (domainList == null || domainList.size() == 0) {
      return true;
    }
    for (int i = 0; i < domainList.size(); i++) {
      String host = null;
      boolean match = true;
      String domain = domainList.get(i);
      // An empty h5Url leaves match true, so the first listed domain allows the call. An
      // unparsable URL leaves host null and match false.
      if (!TextUtils.isEmpty(h5Url)) {
        match = false;
        try {
          URL url = new URL(h5Url);
          host = url.getHost();
        } catch (Exception e) {
        }
        if (!TextUtils.isEmpty(host)) {
          if (host.equals(domain)) {
            match = true;
          } else if (host.endsWith("." + domain)) {
            match = true;
          } else {
            match = false;
          }
        }
      }
      if (match) {
        return true;
      }
    }
    Logger.log("JSPermissionProvider", "JSAPI call rejected");
    return false;
  }
}
