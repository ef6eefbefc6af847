/*
 * Wraps an AnalyticsInitializer in one read-only property.
 */
package support

import app.analytics.AnalyticsInitializer

class SplitHolder(val splitFacade: AnalyticsInitializer)
