package components

/** Firebase's component container, as the app's component factories take it. */
typealias ComponentContainer = com.google.firebase.components.ComponentContainer

/** A Firebase component factory that makes one component from the container. */
interface ComponentFactory : com.google.firebase.components.ComponentFactory<Any?>
