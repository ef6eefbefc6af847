/* Stand-in for the Split feature-flag SDK (io.split.android.client, not served, compiled name of its ReconnectBackoffCounter): the base of the exponential back-off (a) and the
   attempts made so far (b); callers compute (2a)^attempt seconds and reset b to 0 on success. */
package zy;

import java.util.concurrent.atomic.AtomicLong;

public class b_2 {
    public final int a;
    public final AtomicLong b = new AtomicLong(0L);

    public b_2(int backoffBase) {
        this.a = backoffBase;
    }
}
