package core

import io.reactivex.rxjava3.core.Scheduler
import java.util.concurrent.Executors

/**
 * The SDK's threads: one for its own work, and the IO pool for the network.
 */
object Schedulers {

    @JvmStatic
    val cpuScheduler: Scheduler =
        io.reactivex.rxjava3.schedulers.Schedulers.from(Executors.newSingleThreadExecutor { Thread(it, "metrix-cpu") })

    @JvmStatic
    var ioScheduler: Scheduler? = io.reactivex.rxjava3.schedulers.Schedulers.io()
}

fun cpuThread(): Scheduler = Schedulers.cpuScheduler
