package core

import io.reactivex.rxjava3.core.Scheduler
import java.util.concurrent.Executors

/**
 * The schedulers the tracking SDK runs its work on.
 */
object Schedulers {

    /**
     * The SDK's own work, one task at a time.
     */
    @JvmStatic
    val cpuScheduler: Scheduler =
        io.reactivex.rxjava3.schedulers.Schedulers.from(Executors.newSingleThreadExecutor { Thread(it, "metrix-cpu") })

    /**
     * Network calls and storage.
     */
    @JvmStatic
    var ioScheduler: Scheduler? = io.reactivex.rxjava3.schedulers.Schedulers.io()
}

fun cpuThread(): Scheduler = Schedulers.cpuScheduler
