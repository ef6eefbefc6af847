// Stand-in for Firebase Crashlytics' deferred analytics proxy (not served) under its compiled name in the app.
package rc

typealias c_2 = crashlytics.init.AnalyticsProxy
