/* Stand-in for the session settings of the maker's sync (long-connection) SDK (not served): written from
   util/common/UserSessionUpdater's calls. Two configs are equal when user, login and session ids are. */
package session;

import java.util.Objects;

public class SessionConfig {
    public String userID;
    public String loginID;
    public String sessionID;

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SessionConfig)) return false;
        SessionConfig c = (SessionConfig) o;
        return Objects.equals(userID, c.userID) && Objects.equals(loginID, c.loginID) && Objects.equals(sessionID, c.sessionID);
    }

    @Override public int hashCode() { return Objects.hash(userID, loginID, sessionID); }
}
