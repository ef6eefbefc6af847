// Stand-in for Firebase Crashlytics' breadcrumb handler (not served), as the breadcrumb source's callers name it.
package vc

typealias r_2 = crashlytics.init.BreadcrumbHandler
