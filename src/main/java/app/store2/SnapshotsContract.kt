/*
 * Read-only view of the snapshot list and the last error, both nullable.
 */
package app.store2

import ir.obredex.domain.entity.SnapshotEntity

interface SnapshotsContract {

  val snapshots: List<SnapshotEntity>?

  val error: Throwable?
}
