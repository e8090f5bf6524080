/*
 * Calls startSyncing on SavedPlacesSyncActor each time the unique work SyncSavedPlacesWorker
 * reports a list containing a succeeded run. observe needs a non-null owner, because null throws
 * NullPointerException. Updates stop when that owner is destroyed.
 */
package app.workers

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.favorite.sync.SavedPlacesSyncActor

class SavedPlacesSyncObserver(private val savedPlaceActor: SavedPlacesSyncActor, private val context: Context) {

    private fun onWorkInfoChanged(workInfos: List<WorkInfo>) {
        workInfos.firstOrNull { it.state == WorkInfo.State.SUCCEEDED }?.let {
            savedPlaceActor.startSyncing()
        }
    }

    fun observe(lifecycleOwner: LifecycleOwner?) {
        WorkManager
            .getInstance(context)
            .getWorkInfosForUniqueWorkLiveData("SyncSavedPlacesWorker")
            .observe(lifecycleOwner!!, Observer { onWorkInfoChanged(it) })
    }
}
