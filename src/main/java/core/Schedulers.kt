package core

import io.reactivex.rxjava3.core.Scheduler

/**
 * The schedulers the tracking SDK runs its work on.
 */
object Schedulers {

    /**
     * Network calls and storage.
     */
    @JvmStatic
    var ioScheduler: Scheduler? = io.reactivex.rxjava3.schedulers.Schedulers.io()
}
