/*
 * Holds one AnalyticsInitializer as the read-only splitFacade property and adds no behaviour.
 */
package cashier.cpm

import app.analytics.AnalyticsInitializer

class SplitFacadeHolder(
    val splitFacade: AnalyticsInitializer
)
