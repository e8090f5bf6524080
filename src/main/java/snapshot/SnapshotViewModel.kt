/*
 * Exposes the snapshot list, a loading flag and error messages as LiveData, fed by store change
 * events. On creation it publishes the store's cached list or asks SnapshotActions to load all
 * snapshots, then registers with AppAccessors so later events reach onStoreChanged; onCleared
 * unregisters it.
 */
package snapshot

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.component.AppAccessors
import app.core.StoreListener
import app.snapshot.SnapshotActions
import app.store2.SnapshotsContract
import app.store2.StoreChangeEvent
import app.support.SingleLiveEvent
import ir.obredex.domain.entity.SnapshotEntity

class SnapshotViewModel(private val flux: AppAccessors,
                        private val snapshotStore: SnapshotsContract,
                        private val snapshotActor: SnapshotActions) : ViewModel(), StoreListener {

    private val snapshots = MutableLiveData<List<SnapshotEntity>>()
    private val loading = MutableLiveData<Boolean>()
    private val errorMessage = SingleLiveEvent<String>()

    private fun requestSnapshots() {
        loading.value = true
        snapshotActor.loadAllSnapshots()
    }

    init {
        handleStoreChange(0)
        flux.addListener(this)
    }

    /**
     * Type 0 uses the cache or starts a load, types 1 and 2 end loading and publish the list or
     * the error message, and type 3 republishes the list without touching loading; other types are
     * ignored.
     */
    private fun handleStoreChange(storeEventValue: Int) {
        when (storeEventValue) {
            0 -> {
                val cachedSnapshots = snapshotStore.snapshots
                if (cachedSnapshots != null) {
                    snapshots.value = cachedSnapshots
                } else {
                    requestSnapshots()
                }
            }
            1 -> {
                loading.value = false
                snapshots.value = snapshotStore.snapshots
            }
            2 -> {
                loading.value = false
                errorMessage.value = snapshotStore.error?.message
            }
            3 -> {
                snapshots.value = snapshotStore.snapshots
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        flux.removeListener(this)
    }

    /**
     * Only forwards the request; the updated list arrives later through a store change event.
     */
    fun deleteSnapshot(snapshotEntity: SnapshotEntity) {
        snapshotActor.deleteSnapshot(snapshotEntity)
    }

    /**
     * Casting to LiveData keeps observers from setting values.
     */
    fun getSnapshots() = snapshots as LiveData<List<SnapshotEntity>>

    fun getErrorMessage() = errorMessage as LiveData<String>

    fun getLoading() = loading as LiveData<Boolean>

    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        // only events of the snapshot store are handled
        if (storeChangeEvent.storeId == 4600) {
            handleStoreChange(storeChangeEvent.type)
        }
    }

}
