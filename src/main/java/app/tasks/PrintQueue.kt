/*
 * Holds the print dispatcher with an on/off flag, plus the list of lines for a PrintJob.
 */
package app.tasks

import dispatch.Dispatcher

/**
 * Holds the dispatcher print jobs go through; PrintTask kind 0 hands a job on only while enabled.
 */
class ViewPagerAdapter(val dispatcher: Dispatcher) {
    /**
     * Volatile, so a change from one thread is seen by later reads on other threads.
     */
    @Volatile
    var enabled: Boolean = true
}

/** A receipt to print: its text lines, in order. */
class PrintJob(val lines: List<String>)
