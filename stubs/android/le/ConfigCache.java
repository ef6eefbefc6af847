/* Stand-in for Firebase Remote Config (not served): a config cache: the config in memory as a task (c) over its file (b). */
package le;

import com.google.android.gms.tasks.Task;
import me.f_2;

public class ConfigCache {
    public final ConfigStorage b;
    public Task<f_2> c;

    public ConfigCache(ConfigStorage storage) {
        this.b = storage;
    }
}
