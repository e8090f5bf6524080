package app.dispatch

import java.util.concurrent.Executors
import kb.a0_2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import rb.e_2

class DefaultDispatcherProvider : DispatcherProvider {

    override val default: CoroutineDispatcher
        get() = a0_2.c()

    override val io: CoroutineDispatcher
        get() = e_2.d(K3.a_2.c())

    override val computation: CoroutineDispatcher
        get() = e_2.d(K3.a_2.a())

    /**
     * Each read builds a new single-thread executor, so separate reads never share one thread.
     */
    override val singleThread: CoroutineDispatcher
        get() = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

}
