/* Stand-in for Apache HttpClient's ResponseHandler (org.apache.http, not on this class path): only the members this app calls. */
package org.apache.http.client;

import java.io.IOException;
import org.apache.http.HttpResponse;

/** Turns a response into a value of type T. */
public interface ResponseHandler<T> {
    T handleResponse(HttpResponse response) throws IOException;
}
