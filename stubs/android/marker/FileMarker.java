/* Stand-in for Firebase Crashlytics (not served): a marker file whose presence records a state (a crash, an unfinished initialization) across runs. */
package marker;

import crashlytics.persistence.FileStore;
import java.io.File;
import java.io.IOException;

public class FileMarker {
    public final String name;
    public final FileStore store;

    public FileMarker(String name, FileStore store) {
        this.name = name;
        this.store = store;
    }

    private File file() {
        return new File(store.rootDir, name);
    }

    /** Creates the marker; true when the file now exists. */
    public boolean create() {
        try {
            return file().createNewFile() || file().exists();
        } catch (IOException e) {
            return false;
        }
    }

    public boolean isPresent() {
        return file().exists();
    }

    /** Deletes the marker; true when it was there and is gone. */
    public boolean remove() {
        return file().delete();
    }
}
