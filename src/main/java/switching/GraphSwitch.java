/*
 * The base of the switching providers. It stores up to four inputs and an id, and subclasses
 * resolve their inputs through p inside get.
 */
package switching;

import javax.inject.Provider;

/**
 * The application graph's switching providers: a, b, c and d are the providers (or values) a binding
 * is built from, id selects which binding get() builds.
 */
public abstract class GraphSwitch implements Provider {
    protected final Object a;
    protected final Object b;
    protected final Object c;
    protected final Object d;
    protected final int id;

    protected GraphSwitch(Object a, Object b, Object c, Object d, int id) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.id = id;
    }

    /**
     * Casts the argument to Provider and calls get, so passing a plain value instead of a provider
     * throws ClassCastException.
     */
    protected static Object p(Object provider) {
        return ((Provider<?>) provider).get();
    }
}
