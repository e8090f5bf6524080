/*
 * Wraps a local snapshot store in RxJava types, so saving, loading and deleting run only when
 * subscribed, on the subscribing thread.
 */
package app.data.repository

import app.core.SnapshotRepository
import app.device.NavigationSnapshotStore
import logging.Logger
import ir.obredex.domain.entity.NewSnapshotEntity
import ir.obredex.domain.entity.SnapshotEntity
import io.reactivex.Completable
import io.reactivex.Single

class SnapshotRepositoryImpl(
    private val snapshotDataSource: NavigationSnapshotStore,
) : SnapshotRepository {
    override fun createSnapshot(snapshotEntity: NewSnapshotEntity): Single<SnapshotEntity> {
        return Single.fromCallable {
            snapshotDataSource.saveSnapshot(snapshotEntity)
        }
    }

    override fun getSnapshots(): Single<List<SnapshotEntity>> {
        return Single.fromCallable {
            // Load failures are logged and turned into an empty list, so subscribers never get an
            // error here. Create and delete pass their errors through.
            snapshotDataSource.loadAllSnapshots()
        }.doOnError { Logger.e(it) }.onErrorReturn { emptyList() }
    }

    override fun deleteSnapshot(snapshotEntity: SnapshotEntity): Completable {
        return Completable.fromAction {
            snapshotDataSource.deleteSnapshot(snapshotEntity)
        }
    }
}
