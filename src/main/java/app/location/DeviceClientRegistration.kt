/*
 * Extensions that set up the device flag client. initialize gives the shared flag store a context,
 * register adds a client holder to the store, and isInitialized checks the store's holders by the
 * client's feature name.
 */
package app.location

import device.DeviceClient
import featureconfig.FeatureSplitConfig
import flagclient.SplitClientHolder
import split.cache.SplitStore

/**
 * The device flag client's set-up as CashierServiceProvider runs it: the client counts as set up
 * once the flag store holds a client under its feature name.
 */
fun DeviceClient.isInitialized(): Boolean = SplitStore.getInstance().holders.containsKey(featureName)

/**
 * Prepares the flag store for this client: the store gets the application context, as the app's
 * flag facade gives it before registering. [organization] (the caller passes "DANAID") names whose
 * flags these are; the client already carries its key, so nothing else is set from it.
 */
@Suppress("UNUSED_PARAMETER")
fun DeviceClient.initialize(organization: String) {
    val store = SplitStore.getInstance()
    // Only the first context is kept, and it is the application context, so the store does not
    // keep an activity alive.
    if (store.context == null) store.context = context.applicationContext
}

/** Registers [client] in the flag store under [name], replacing an earlier client of that name. */
fun SplitStore.register(name: String, client: FeatureSplitConfig) {
    addClient(name, SplitClientHolder(client.source))
}
