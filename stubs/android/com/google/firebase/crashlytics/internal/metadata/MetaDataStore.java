/* Stand-in for Firebase Crashlytics (not served): writes a session's user metadata files through its FileStore. */
package com.google.firebase.crashlytics.internal.metadata;

import com.google.firebase.crashlytics.internal.persistence.FileStore;
import java.nio.charset.Charset;

public class MetaDataStore {
    /** The charset the metadata files are written in. */
    public static final Charset CHARSET = Charset.forName("UTF-8");

    public final FileStore fileStore;

    public MetaDataStore(FileStore fileStore) {
        this.fileStore = fileStore;
    }
}
