/*
 * Home page feature flags. Every flag defaults to false, so any flag that is omitted stays off.
 */
package app.feature

data class HomePageFeature(
    val cashOutEnabled: Boolean = false,
    val cashInEnabled: Boolean = false,
    val danaGrosirEnabled: Boolean = false,
    val homepageTutorial: Boolean = false,
    val reportEnabled: Boolean = false,
    val transactionSummaryEnabled: Boolean = false
)
