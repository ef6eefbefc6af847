/* Stand-in for Apache HttpClient's StatusLine (org.apache.http, not on this class path): only the members this app calls. */
package org.apache.http;

public interface StatusLine {
    int getStatusCode();
}
