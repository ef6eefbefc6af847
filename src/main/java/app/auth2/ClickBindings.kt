package app.auth2

import com.usdk.apiservice.aidl.printer.UPrinter
import device2.ConfigProvider
import io.reactivex.Single

/**
 * Members the click dispatcher calls on its targets.
 */

/** Closes the bound account sheet. */
internal fun BindedAccountBottomSheet.g() = dismissSheet()

/** Whether this device is an Ingenico terminal (the device check the config provider gives). */
internal fun ConfigProvider.provide(): Single<Boolean> = isIngenicoDevice()

/** Waits for and returns the single value, throwing its error. */
internal fun <T : Any> Single<T>.d(): T = blockingGet()

/** Sets the print darkness level. */
internal fun UPrinter.setLevel(level: Int) = setGray(level)

/** Feeds [lines] blank lines. */
internal fun UPrinter.feedLines(lines: Int) = feedLine(lines)
