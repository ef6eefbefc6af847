/*
 * Called like a function, it reads the service's app version and converts each result with
 * ResponseMapper(2).
 */
package tms

import appversion.AppVersion
import io.reactivex.Observable
import qrcode.ResponseMapper

/**
 * The version the terminal management service offers for this app, as an AppVersion
 * (ResponseMapper's branch 2 fills missing fields with empty strings).
 */
class GetAppVersionTmsUseCase(private val appVersionSource: AppVersionSource) {
    /**
     * cast ends the stream with ClassCastException if the mapper returns anything other than an
     * AppVersion.
     */
    operator fun invoke(): Observable<AppVersion> =
        appVersionSource.getAppVersion().map(ResponseMapper(2)).cast(AppVersion::class.java)
}
