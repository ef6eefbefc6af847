/*
 * Receives the outcome of an in-app update check, one method per outcome, none carrying data.
 */
package ixmevio

/**
 * Callers should expect one of these outcomes per update check; onUpdateStarted can be followed by
 * downloaded or failed.
 */
interface InAppUpdateCallback {

    fun onUpdateDownloaded()
    fun onUpdateUnavailable()
    fun onUpdateStarted()
    fun onUpdateFailed()
}
