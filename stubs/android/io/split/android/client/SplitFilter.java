/* Stand-in for the Split feature-flag SDK (io.split.android.client, not on Maven Central): a local client that answers flags from the treatments stored in its config; only the members this app calls, written from its callers. */
package io.split.android.client;

import java.util.ArrayList;
import java.util.List;

/** Limits which flags are fetched: by name or by prefix. */
public class SplitFilter {
    public enum Type { BY_NAME, BY_PREFIX }

    private final Type type;
    private final List<String> values;

    private SplitFilter(Type type, List<String> values) {
        this.type = type;
        this.values = new ArrayList<>(values);
    }

    public static SplitFilter byName(List<String> names) { return new SplitFilter(Type.BY_NAME, names); }
    public static SplitFilter byPrefix(List<String> prefixes) { return new SplitFilter(Type.BY_PREFIX, prefixes); }

    public Type getType() { return type; }
    public List<String> getValues() { return values; }

    /** Whether a flag of this name passes the filter. */
    public boolean accepts(String name) {
        for (String v : values) {
            if (type == Type.BY_NAME ? v.equals(name) : name.startsWith(v)) return true;
        }
        return false;
    }
}
