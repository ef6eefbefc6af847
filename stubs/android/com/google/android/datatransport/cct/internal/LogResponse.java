/* Stand-in for datatransport's CCT log response (not served): the server's answer to an upload, read from its JSON; it
   says how many milliseconds to wait before the next request ("nextRequestWaitMillis", a number or a numeric string). */
package com.google.android.datatransport.cct.internal;

import java.io.IOException;
import java.io.Reader;
import org.json.JSONException;
import org.json.JSONObject;

public final class LogResponse {
    public final long nextRequestWaitMillis;

    public LogResponse(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    public static LogResponse fromJson(Reader reader) throws IOException {
        StringBuilder sb = new StringBuilder();
        char[] buffer = new char[4096];
        int n;
        while ((n = reader.read(buffer)) != -1) {
            sb.append(buffer, 0, n);
        }
        try {
            JSONObject json = new JSONObject(sb.toString());
            Object wait = json.opt("nextRequestWaitMillis");
            if (wait instanceof Number) {
                return new LogResponse(((Number) wait).longValue());
            }
            if (wait instanceof String) {
                return new LogResponse(Long.parseLong((String) wait));
            }
            throw new IOException("Response is missing nextRequestWaitMillis");
        } catch (JSONException | NumberFormatException e) {
            throw new IOException("Malformed log response", e);
        }
    }
}
