/*
 * Callbacks through which snapshot rows report open and delete taps.
 */
package snapshot

import ir.obredex.domain.entity.SnapshotEntity

interface SnapshotActionListener {
    fun onSnapshotSelected(snapshot: SnapshotEntity)
    fun onSnapshotDeleted(snapshot: SnapshotEntity)
}
