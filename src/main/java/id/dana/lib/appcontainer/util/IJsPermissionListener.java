package id.dana.lib.appcontainer.util;

import z2.BridgeResultMap;

public interface IJsPermissionListener {

  BridgeResultMap getJsPermissionConfig();

}
