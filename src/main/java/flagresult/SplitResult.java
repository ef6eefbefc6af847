/*
 * value is typed Object, not T, so readers cast it back to the type they asked for.
 */
package flagresult;

/** A flag looked up for a typed value: the value (the default until a definition parses), its treatment and config text. */
public final class SplitResult<T> {
   public Object value;
   public String treatment;
   public String config;

   public SplitResult(T defaultValue) {
      this.value = defaultValue;
   }
}
