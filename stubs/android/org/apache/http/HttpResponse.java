/* Stand-in for Apache HttpClient's HttpResponse (org.apache.http, not on this class path): only the members this
   app calls. */
package org.apache.http;

/** A received HTTP response: its status line and headers. */
public interface HttpResponse {
    StatusLine getStatusLine();

    /** The first header of that name, or null when there is none. */
    Header getFirstHeader(String name);
}
