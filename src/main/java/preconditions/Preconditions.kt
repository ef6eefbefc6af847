package preconditions

/**
 * The value itself, for a component method that must not return null; a null fails at once with
 * a NullPointerException naming the cause.
 */
fun <T : Any> T?.checkNotNull(): T =
    this ?: throw NullPointerException("Cannot return null from a non-@Nullable component method")
