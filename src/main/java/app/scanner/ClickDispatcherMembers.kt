/*
 * Extension accessors map the names ClickDispatcher uses onto the home page's tab and its filter.
 * applicationId reads the R class's package and gives an empty string when no package is
 * available.
 */
package app.scanner

import core.resource.ResourceReleaser
import id.dana.food.cashierapp.homepage.HomePageActivity
import transaction.history.TransactionHistoryFilter
import transactionhistory.HomeTabController

// Members ClickDispatcher reads from its targets, under the names those classes hold them.

/** The home page's transaction view: its first tab, which holds the history filter. */
fun HomePageActivity.homeViewModel(): HomeTabController = firstTabFragment

/**
 * Read on every access, so it follows the controller's current filter.
 */
val HomeTabController.transactionHistoryFilter: TransactionHistoryFilter
    get() = filter

/** The app's package name (the package its resources are generated in). */
fun ResourceReleaser.applicationId(): String = id.dana.kasir.R::class.java.`package`?.name.orEmpty()
