/* Stand-in for the maker's remote-config start-up SDK (RPC, sync and config parts named by amcs/AmcsManager; not served): written from the app's calls, only the members it uses. */
package user;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The SDK's user manager: the current user and the listeners told when it changes. */
public class MixpanelInstance {
    private static final MixpanelInstance INSTANCE = new MixpanelInstance();

    private final List<UserChangeListener> listeners = new CopyOnWriteArrayList<>();
    public volatile MixpanelConfig currentUser;

    public static MixpanelInstance getInstance() { return INSTANCE; }

    public void addUserListener(UserChangeListener listener) { listeners.add(listener); }

    /** Tells every listener that the user logged out. */
    public void notifyUserLogout() {
        for (UserChangeListener listener : listeners) listener.onUserLogout();
    }
}
