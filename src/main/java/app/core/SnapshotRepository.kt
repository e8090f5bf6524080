package app.core

import ir.obredex.domain.entity.NewSnapshotEntity
import ir.obredex.domain.entity.SnapshotEntity
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Reads and creation return Single, while deletion returns Completable.
 */
interface SnapshotRepository {
    fun getSnapshots(): Single<List<SnapshotEntity>>
    fun deleteSnapshot(snapshot: SnapshotEntity): Completable
    fun createSnapshot(snapshot: NewSnapshotEntity): Single<SnapshotEntity>
}
