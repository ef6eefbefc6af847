/*
 * Memoizes a provider with double-checked locking. The first get() builds the value under the lock
 * and publishes it through a volatile field; later calls read that field without locking.
 */
package providers;

import javax.inject.Provider;

/**
 * Wraps a provider so that it builds its instance once; later calls return the same instance.
 */
public final class SingleCheckProvider<T> implements Provider<T> {
    /**
     * A private sentinel, so even a null built value counts as initialized and is returned from
     * then on.
     */
    private static final Object UNINITIALIZED = new Object();

    private volatile Provider<?> provider;
    private volatile Object instance = UNINITIALIZED;

    private SingleCheckProvider(Provider<?> provider) {
        this.provider = provider;
    }

    @SuppressWarnings("unchecked")
    public static <T> Provider<T> of(Provider<?> provider) {
        // Wrapping is not stacked: a provider that already memoizes is returned as it is.
        if (provider instanceof SingleCheckProvider) {
            return (Provider<T>) provider;
        }
        return new SingleCheckProvider<T>(provider);
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    // If this throws, instance stays the sentinel and provider is kept, so the
                    // next get() tries again.
                    result = provider.get();
                    instance = result;
                    // Released after the first build so the wrapped provider and what it
                    // references can be collected.
                    provider = null;
                }
            }
        }
        return (T) result;
    }
}
