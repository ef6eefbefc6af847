package content

/** A loaded piece of content; data is what the screen shows. */
data class ContentResult(val data: Any?)
