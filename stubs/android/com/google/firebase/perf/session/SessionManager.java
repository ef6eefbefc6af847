/* Stand-in for Firebase Performance Monitoring's SessionManager (firebase-perf is not served): the app only
   passes it on, so it has no members here. */
package com.google.firebase.perf.session;

/** Keeps the current performance session. */
public class SessionManager {
}
