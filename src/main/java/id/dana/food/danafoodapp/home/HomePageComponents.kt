/*
 * Renames two core-component getters to the types the home page uses; each call forwards straight
 * to the underlying binding.
 */
package id.dana.food.danafoodapp.home

import app.di.CoreComponent
import contract.ConfigProvider
import session.SessionManager

/**
 * The order home page's view of the core component: the session store (the getCrypto binding)
 * and the schedulers (the getDeviceInfo binding).
 */
internal fun CoreComponent.getSessionManager(): SessionManager = getCrypto()

internal fun CoreComponent.getConfigProvider(): ConfigProvider = getDeviceInfo()
