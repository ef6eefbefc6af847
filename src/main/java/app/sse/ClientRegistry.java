package app.sse;

import com.google.common.collect.MapMaker;
import com.google.common.collect.Maps;

import java.util.AbstractMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Builds a concurrent map through Guava's MapMaker and seeds it with two ClientPriority entries:
 * "PRI" with priority 1 and "SEC" with priority 0.
 */
public final class ClientRegistry {
    public AbstractMap map;

    public static final class ClientPriority {
        public ClientPriority(int priority) {
        }
    }

    public ClientRegistry(az.b_2 sseEventBus) {
        this.map = (AbstractMap) new MapMaker().makeMap();
        new AtomicLong(0L);
        new AtomicBoolean(true);
        this.map.put("PRI", new ClientPriority(1));
        this.map.put("SEC", new ClientPriority(0));
    }
}
