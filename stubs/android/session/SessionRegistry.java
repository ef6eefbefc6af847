/* Stand-in for the session registry of the maker's sync (long-connection) SDK (not served): written from
   util/common/UserSessionUpdater's calls. Keeps the current session; update() replaces it and records
   whether the user switched. */
package session;

public class SessionRegistry {
    private static final SessionRegistry INSTANCE = new SessionRegistry();

    public SessionConfig current;
    public boolean userSwitched;

    public static SessionRegistry getInstance() { return INSTANCE; }

    public synchronized void update(SessionConfig config, boolean userSwitched) {
        this.current = config;
        this.userSwitched = userSwitched;
    }
}
