package deferred;

/** A Firebase component provider whose value is resolved only when get() is called. */
public interface LazyProvider<T> extends com.google.firebase.inject.Provider<T> {
}
