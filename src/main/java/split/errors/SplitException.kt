/*
 * Base of the split errors; every message starts with "Split - ".
 */
package split.errors

open class SplitException(message: String):
    Exception("Split - $message")
