/* Stand-in for the maker's remote-config start-up SDK (RPC, sync and config parts named by amcs/AmcsManager; not served): written from the app's calls, only the members it uses. */
package profile;

import org.json.JSONObject;

/** Picks the stored profile whose authCode is the one asked for. */
public class ProfileSelector {
    private final String authCode;

    public ProfileSelector(String authCode) { this.authCode = authCode; }

    public boolean accept(JSONObject profile) { return authCode != null && authCode.equals(profile.optString("authCode")); }
}
