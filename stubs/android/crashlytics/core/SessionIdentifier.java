/* Stand-in for Firebase Crashlytics (not served): makes a new session id (a random UUID without hyphens) and publishes it as the current one. */
package crashlytics.core;

import java.util.Locale;
import java.util.UUID;

public class SessionIdentifier {
    public static volatile String currentId;

    public final String id;

    public SessionIdentifier(IdManager idManager) {
        this.id = UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.US);
        currentId = id;
    }
}
