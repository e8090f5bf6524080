/*
 * These emit only while the subscriber is still there; in RxJava 2 a late onError would otherwise
 * reach the global handler.
 */
package app.maps

import io.reactivex.SingleEmitter

fun <T : Any> SingleEmitter<T>.emitSuccessIfActive(data: T) {
    if (!isDisposed) {
        onSuccess(data)
    }
}

fun <T : Any> SingleEmitter<T>.emitErrorIfActive(throwable: Throwable) {
    if (!isDisposed) {
        onError(throwable)
    }
}
