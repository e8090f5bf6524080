package core

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import metrix.logger.Logger

/**
 * Runs a fire-and-forget request; a failure is logged, not thrown.
 */
fun Completable.handleResult(): Disposable =
    subscribe({}, { Logger.error("Network", "Request failed", it) })
