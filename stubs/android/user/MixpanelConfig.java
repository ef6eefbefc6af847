/* Stand-in for the maker's remote-config start-up SDK (RPC, sync and config parts named by amcs/AmcsManager; not served): written from the app's calls, only the members it uses. */
package user;

/** The signed-in user as the SDK knows it. */
public class MixpanelConfig {
    public String userID;

    public MixpanelConfig(String userID) { this.userID = userID; }
}
