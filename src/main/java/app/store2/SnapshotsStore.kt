/*
 * Tracks the snapshot list and the last error in a copied SnapshotStoreState. Loading and taking a
 * snapshot both report code 1, an error reports 2 and a deletion reports 3.
 */
package app.store2

import app.action.BaladAction
import app.core.StoreDispatcher
import app.store.SnapshotStoreState
import ir.obredex.domain.entity.SnapshotEntity

class SnapshotsStore(dispatcher: StoreDispatcher) : BaseStore(dispatcher, 4600), SnapshotsContract {
  override val snapshots: List<SnapshotEntity>? get() = state.allSnapshots

  override val error: Throwable? get() = state.error

  private var state = SnapshotStoreState()

  override fun handleAction(baladActions: BaladAction<*>) {
    when (baladActions.type) {
      "ACTION_GET_ALL_SNAPSHOTS_SUCCESS" -> {
        val allSnapshots = baladActions.payload as List<SnapshotEntity>
        state = state.copy(allSnapshots = allSnapshots)
        notifyChange(1)
      }
      "ACTION_GET_ALL_SNAPSHOTS_ERROR" -> {
        val throwable = baladActions.payload as Throwable
        // Only the error is set: the earlier list stays, and no success action clears the error.
        state = state.copy(error = throwable)
        notifyChange(2)
      }
      "ACTION_TAKE_SNAPSHOT_SUCCESS" -> {
        val snapshot = baladActions.payload as SnapshotEntity
        // A null list counts as empty, so the first snapshot taken makes a one-item list, and
        // later ones are appended at the end.
        val snapshots = state.allSnapshots ?: emptyList()
        state = state.copy(allSnapshots = snapshots + snapshot)
        notifyChange(1)
      }
      "ACTION_DELETE_SNAPSHOT_SUCCESS" -> {
        val snapshot = baladActions.payload as SnapshotEntity
        val snapshots = state.allSnapshots ?: emptyList()
        // List minus removes only the first equal element. With no match the list is unchanged,
        // yet code 3 is still sent.
        state = state.copy(allSnapshots =  snapshots - snapshot)
        notifyChange(3)
      }
    }
  }

}
