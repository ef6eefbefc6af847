package di.account

import android.app.Application

/**
 * The module the application hands to its component: the graph's context and application come
 * from it.
 */
class AccountModule(@JvmField val application: Application)
