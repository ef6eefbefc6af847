/* Stand-in for Firebase Crashlytics (not served): the JSON form of a session's user id, {"userId": id}. */
package com.google.firebase.crashlytics.internal.metadata;

import org.json.JSONException;
import org.json.JSONObject;

public class UserIdJson extends JSONObject {
    public UserIdJson(String userId) {
        try {
            put("userId", userId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
