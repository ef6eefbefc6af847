/* Stand-in for the maker's remote-config start-up SDK (RPC, sync and config parts named by amcs/AmcsManager; not served): written from the app's calls, only the members it uses. */
package user;

/** Told when the signed-in user changes. */
public interface UserChangeListener {
    void onUserLogin(MixpanelConfig user);

    void onUserLogout();

    void onUserChanged(MixpanelConfig user);
}
