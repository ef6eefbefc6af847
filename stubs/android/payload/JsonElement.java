/* Stand-in for a Firebase Crashlytics report as its JSON transform encodes it (Crashlytics is not served):
   written from the app's calls. A report part writes its own fields. */
package payload;

import android.util.JsonWriter;
import java.io.IOException;

/** A value that writes itself as one JSON value. */
public interface JsonElement {
    void writeTo(JsonWriter writer) throws IOException;
}
