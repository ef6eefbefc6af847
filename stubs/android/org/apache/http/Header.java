/* Stand-in for Apache HttpClient's Header (org.apache.http, not on this class path): only the members this app calls. */
package org.apache.http;

public interface Header {
    String getValue();
}
