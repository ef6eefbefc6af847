/*
 * An immutable pair of Strings, built by SplitEventSource from each flag evaluation.
 */
package split;

/** A flag's answer for one client: its treatment and the configuration text attached to it (may be null). */
public final class SplitDefinition {
   public final String treatment;
   public final String config;

   public SplitDefinition(String treatment, String config) {
      this.treatment = treatment;
      this.config = config;
   }
}
