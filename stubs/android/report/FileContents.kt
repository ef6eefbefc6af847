// Stand-in for Firebase Crashlytics' report file entry (CrashlyticsReport.FilesPayload.File: a
// file name and its bytes); Crashlytics is not served. Only what the app's merged parsers build.
package report

class FileContents(val filename: String?, val contents: ByteArray?)
