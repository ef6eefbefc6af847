package tracker

import javax.inject.Inject

/**
 * The order screens' tracker, handed out by the util component; the order detail sheet holds one
 * for the lifetime of its view.
 */
class OrderTracker @Inject constructor()
