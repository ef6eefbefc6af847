/* Stand-in for the JSON data encoder (firebase-encoders-json) that Firebase Crashlytics' report JSON transform
   keeps (not served): written from the app's calls. */
package encodingconfig;

import android.util.JsonWriter;
import java.io.IOException;
import java.io.Writer;
import payload.JsonElement;

/** Holds the encoder reports are written to JSON with. */
public final class JsonParser {
    public static final Serializer serializer = new Serializer();

    private JsonParser() {
    }

    /** Writes a value as JSON text. */
    public static final class Serializer {
        /** Writes value to writer as JSON and flushes it; writer stays open. */
        public void write(Writer writer, JsonElement value) throws IOException {
            JsonWriter json = new JsonWriter(writer);
            value.writeTo(json);
            json.flush();
        }
    }
}
