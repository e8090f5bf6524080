package app.dispatch

import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.rx2.RxSchedulerKt

class DefaultDispatcherProvider : DispatcherProvider {

    override val default: CoroutineDispatcher
        get() = Dispatchers.c()

    override val io: CoroutineDispatcher
        get() = RxSchedulerKt.d(io.reactivex.schedulers.Schedulers.io())

    override val computation: CoroutineDispatcher
        get() = RxSchedulerKt.d(io.reactivex.schedulers.Schedulers.computation())

    /**
     * Each read builds a new single-thread executor, so separate reads never share one thread.
     */
    override val singleThread: CoroutineDispatcher
        get() = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

}
