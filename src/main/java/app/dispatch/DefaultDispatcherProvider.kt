/*
 * Supplies coroutine dispatchers: the kotlinx default one, I/O and computation ones adapted from
 * RxJava schedulers, and a single-thread one.
 */
package app.dispatch

import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.rx2.asCoroutineDispatcher
import io.reactivex.schedulers.Schedulers

class DefaultDispatcherProvider : DispatcherProvider {

    override val default: CoroutineDispatcher
        get() = Dispatchers.Default

    override val io: CoroutineDispatcher
        get() = Schedulers.io().asCoroutineDispatcher()

    override val computation: CoroutineDispatcher
        get() = Schedulers.computation().asCoroutineDispatcher()

    /**
     * Every read builds a new single-thread executor, so two reads give dispatchers on two
     * different threads.
     */
    override val singleThread: CoroutineDispatcher
        get() = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

}
