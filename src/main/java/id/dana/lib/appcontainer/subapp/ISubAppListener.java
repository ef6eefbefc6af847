/*
 * Contract for receiving sub-app configuration: updateSubApp registers a callback that receives a
 * map of SubAppConfig by key and a list of strings. revokeSubAppUpdate is also declared.
 */
package id.dana.lib.appcontainer.subapp;

import com.alipay.iap.android.webapp.sdk.app.SubAppConfig;

import java.util.List;
import java.util.Map;

public interface ISubAppListener {

  void updateSubApp(OnSubAppConfigChange onSubAppConfigChange);

  void revokeSubAppUpdate();

  interface OnSubAppConfigChange {

    void updateConfigSubApp(Map<String, SubAppConfig> map, List<String> list);
  }
}
