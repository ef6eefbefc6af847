/*
 * Calling get() before delegate is assigned throws IllegalStateException, so nothing may resolve
 * this provider while the graph is still being wired.
 */
package providers;

import javax.inject.Provider;

/**
 * A provider handed out before the one it forwards to exists; the component sets delegate once
 * the real provider is built, which closes a cycle in the graph.
 */
public final class DelegateProvider<T> implements Provider<T> {
    public Provider delegate;

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        if (delegate == null) {
            throw new IllegalStateException();
        }
        return (T) delegate.get();
    }
}
