/*
 * Receives a split's resolved value together with the name of its treatment.
 */
package split.cache;

public interface ValueCallback<T> {
   void accept(Object value, String treatment);
}
