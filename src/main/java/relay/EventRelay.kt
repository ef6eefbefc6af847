package relay

import analytics.AnalyticsInterface

/** Hands each analytics event it is given on to its receiver. */
class EventRelay(val receiver: AnalyticsInterface)
