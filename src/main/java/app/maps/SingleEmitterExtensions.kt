package app.maps

import O2.t_2

/**
 * Delivers only while the receiver is not disposed. After disposal the value is dropped.
 */
fun <T : Any> t_2<T>.emitSuccessIfActive(data: T) {
    if (!isDisposed) {
        onSuccess(data)
    }
}

fun <T : Any> t_2<T>.emitErrorIfActive(throwable: Throwable) {
    if (!isDisposed) {
        onError(throwable)
    }
}
