/* Stand-in for Firebase Remote Config (not served): the file, in the app's files folder, a config cache is stored in: a is the context, b the file name. */
package le;

import android.content.Context;

public class ConfigStorage {
    public final Context a;
    public final String b;

    public ConfigStorage(Context context, String fileName) {
        this.a = context;
        this.b = fileName;
    }
}
