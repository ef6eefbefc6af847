/*
 * Lists the shared objects the core component hands out: the application Context, a
 * ResourceReleaser, SessionManager, ConfigProvider, DeviceInformationProvider and the app
 * schedulers.
 */
package app.di

import android.content.Context
import contract.ConfigProvider
import core.resource.ResourceReleaser
import device2.DeviceInformationProvider
import session.SessionManager

interface CoreComponent {
    fun getContext(): Context
    fun getAnalytics(): ResourceReleaser
    fun getCrypto():SessionManager
    fun getDeviceInfo(): ConfigProvider
    fun getStorage(): DeviceInformationProvider
    /** The io/main schedulers (the getDeviceInfo binding). */
    fun configProvider(): scheduler.AppSchedulers

}
