/*
 * Minimal optional wrapper in which a null value marks emptiness. The no-argument constructor
 * builds the empty case, the one-argument constructor rejects null, and get throws when the value
 * is absent.
 */
package app.util2;

import java.util.NoSuchElementException;

public final class Optional<T> {
    public final T value;

    public Optional() {
        this.value = null;
    }

    /**
     * @param value must not be null
     */
    public Optional(final T value) {
        if (value == null) {
            throw new NullPointerException("value for optional is empty.");
        } else {
            this.value = value;
        }
    }

    public final T get() {
        if (value == null) {
            throw new NoSuchElementException("No value present");
        }
        return value;
    }

    public final boolean isPresent() {
        return value != null;
    }
}
