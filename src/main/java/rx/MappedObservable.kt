package rx

/** An observable passing each item of its source through a mapping function. */
typealias MappedObservable<T, U> = io.reactivex.internal.operators.observable.ObservableMap<T, U>
