package observers

import io.reactivex.observers.DisposableObserver

/**
 * Follows a stream of progress updates: each one arrives in [onItem], the end in [onCompleted].
 * It can be disposed to stop listening.
 */
abstract class ProgressObserver<T> : DisposableObserver<T>() {

    abstract fun onItem(progress: T)

    abstract fun onCompleted()

    final override fun onNext(t: T & Any) {
        onItem(t)
    }

    final override fun onComplete() {
        onCompleted()
    }
}
