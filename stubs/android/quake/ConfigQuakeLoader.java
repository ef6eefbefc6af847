/* Stand-in for the maker's remote-config start-up SDK (RPC, sync and config parts named by amcs/AmcsManager; not served): written from the app's calls, only the members it uses. */
package quake;

import com.alibaba.fastjson.JSONObject;
import com.alipay.plus.android.config.sdk.a_2;

/** Loads a config section for the RPC layer from the config SDK. */
public class ConfigQuakeLoader {
    public JSONObject load(String section) { return a_2.n.h(section); }
}
