package split.cache;

import split.SplitClient;

public final class SdkConfig {
   public SplitClient client;
   /**
    * Volatile so an instance assigned on one thread is visible to others.
    */
   public static volatile SdkConfig instance;
}
