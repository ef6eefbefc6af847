package listener

/**
 * Keeps the observers registered with a source; DeferredAction only checks that its target is one.
 */
class ListenerHolder
