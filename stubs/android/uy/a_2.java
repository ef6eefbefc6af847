/* Stand-in for the Split feature-flag SDK (io.split.android.client, not served, compiled name of its HttpFetcher): fetches and reads one resource from the SDK's servers. */
package uy;

import java.util.Map;

public interface a_2<T> {
    /** Fetches with these query parameters and extra headers (either may be null). */
    T a(Map<String, Object> params, Map<String, String> headers) throws Exception;
}
