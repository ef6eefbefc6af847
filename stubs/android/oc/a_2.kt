// Stand-in for Firebase Analytics' connector (not served) under its compiled name in the app.
package oc

typealias a_2 = analytics.AnalyticsConnector
