/*
 * Holds the snapshot list, null by default, and an optional error.
 */
package app.store

import ir.obredex.domain.entity.SnapshotEntity

data class SnapshotStoreState(
    val allSnapshots: List<SnapshotEntity>? = null,
    val error: Throwable? = null,
) {

}
