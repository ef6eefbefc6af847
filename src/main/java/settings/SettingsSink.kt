/*
 * Holds one value in an AtomicReference, which is null until a value is set. @JvmField exposes the
 * reference to Java as a plain field.
 */
package settings

import java.util.concurrent.atomic.AtomicReference

/** A setting's value as handed over by its (deferred) provider. */
typealias SettingsValue = Any

/** Keeps the latest value its deferred provider delivered, for readers on any thread. */
class SettingsSink {
    @JvmField
    val reference: AtomicReference<SettingsValue?> = AtomicReference()
}
