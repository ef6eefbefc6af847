package app.sse;

import androidx.appcompat.widget.n;

import java.net.URI;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Tracks the connection state in an AtomicInteger that starts at 2. disconnect() sets the
 * disconnected flag and resets the state to 2, and logs the change only when the state was
 * different before.
 */
public final class SseConnectionImpl implements SseConnection {
    public AtomicBoolean disconnected;
    public AtomicInteger state;

    public SseConnectionImpl(URI uri, qy.b_2 sseHttpClient, n widgetHelper, SseNotificationHandler sseNotificationHandler) {
        // getClass() throws NullPointerException on a null uri, so construction fails fast.
        uri.getClass();
        this.state = new AtomicInteger(2);
        this.disconnected = new AtomicBoolean(false);
        this.state.set(2);
    }

    @Override
    public final int getState() {
        return this.state.get();
    }

    public final void doDisconnect() {
        kz.g_2.a("Disconnecting SSE client");
        // getAndSet makes the reset atomic, so among concurrent callers only one sees a non-2
        // value and logs the change.
        if (this.state.getAndSet(2) != 2) {
            kz.g_2.a("SSE client disconnected");
        }
    }

    @Override
    public final void disconnect() {
        this.disconnected.set(true);
        doDisconnect();
    }
}
