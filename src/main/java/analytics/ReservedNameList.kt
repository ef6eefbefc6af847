package analytics

/** Name prefixes the analytics SDK keeps for itself; app events and user properties may not use them. */
object ReservedNameList {
    /**
     * JvmField exposes the array to Java as a static field without a getter.
     */
    @JvmField
    val names = arrayOf("firebase_", "google_", "ga_")
}
