// Stand-in for Firebase Crashlytics' breadcrumb handler (not served) under its compiled name in the app.
package uc

typealias a_2 = crashlytics.init.BreadcrumbHandler
