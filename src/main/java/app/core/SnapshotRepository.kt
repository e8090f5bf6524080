package app.core

import ir.obredex.domain.entity.NewSnapshotEntity
import ir.obredex.domain.entity.SnapshotEntity
import O2.b_2
import O2.s_2

/**
 * Reads and creation return s_2, while deletion returns b_2.
 */
interface SnapshotRepository {
    fun getSnapshots(): s_2<List<SnapshotEntity>>
    fun deleteSnapshot(snapshot: SnapshotEntity): b_2
    fun createSnapshot(snapshot: NewSnapshotEntity): s_2<SnapshotEntity>
}
