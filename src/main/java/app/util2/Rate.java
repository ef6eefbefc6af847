/*
 * Turns a count measured over a duration in a given TimeUnit into a per-second rate.
 */
package app.util2;

import java.util.concurrent.TimeUnit;

/**
 * measure the ratio of count and time, count가 얼마나 증가 하는지 확인하는 용도
 */
public final class Rate {
    public long count;
    public long duration;
    public TimeUnit unit;

    /**
     * @param count count
     * @param duration duration
     * @param unit time unit of duration
     */
    public Rate(long count, long duration, TimeUnit unit) {
        this.count = count;
        this.duration = duration;
        this.unit = unit;
    }

    /**
     * @return count per second of duration
     */
    public final double perSecond() {
        // Sub-second units scale count per unit up by the number of units in a second: count 50
        // over 200 MILLISECONDS gives 50 / 200 * 1000 = 250.0. A zero duration yields Infinity or
        // NaN, and a null unit throws on the switch.
        switch (this.unit) {
        case MILLISECONDS:
            return (double) this.count / (double) this.duration * (double) TimeUnit.SECONDS.toMillis(1L);
        case MICROSECONDS:
            return (double) this.count / (double) this.duration * (double) TimeUnit.SECONDS.toMicros(1L);
        case NANOSECONDS:
            return (double) this.count / (double) this.duration * (double) TimeUnit.SECONDS.toNanos(1L);
        default:
            // Covers SECONDS and coarser units by converting the duration to whole seconds: 120
            // over 2 MINUTES gives 120 / 120 = 1.0.
            return (double) this.count / (double) this.unit.toSeconds(this.duration);
        }
    }
}
