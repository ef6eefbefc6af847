/*
 * Exposes a BehaviorSubject through which config source values are shared.
 */
package featureconfig

import io.reactivex.subjects.BehaviorSubject

interface ConfigSourceProvider {
    val configSource: BehaviorSubject<*>
}
