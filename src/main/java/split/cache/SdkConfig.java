/*
 * Holds a SplitClient reference and a volatile static instance slot, both public and unset here.
 */
package split.cache;

import io.split.android.client.SplitClient;

public final class SdkConfig {
   public SplitClient client;
   public static volatile SdkConfig instance;
}
