/*
 * Declares the four coroutine dispatchers that implementations such as DefaultDispatcherProvider
 * supply.
 */
package app.dispatch

import kotlinx.coroutines.CoroutineDispatcher

interface DispatcherProvider {
    val default: CoroutineDispatcher
    val io: CoroutineDispatcher
    val computation: CoroutineDispatcher
    val singleThread: CoroutineDispatcher

}
