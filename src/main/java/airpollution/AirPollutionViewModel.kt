/*
 * Keeps the current air pollution node in LiveData, fed by store change events from AppAccessors,
 * and asks AirPollutionPresenter to fetch, enable or disable based on the store's flags. The view
 * model registers itself as a store listener on creation and unregisters in onCleared, also
 * clearing any fetch subscriptions held in the shared CompositeDisposable.
 */
package airpollution

import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.component.AppAccessors
import app.core.StoreListener
import app.store2.AirPollutionContract
import app.store2.StoreChangeEvent
import io.reactivex.disposables.CompositeDisposable
import ir.obredex.domain.entity.airpollution.AirPollutionNodeEntity
import map.airpollution.AirPollutionPresenter

class AirPollutionViewModel(
    private val airPollutionStore: AirPollutionContract,
    private val airPollutionActor: AirPollutionPresenter,
    private val flux: AppAccessors
) : ViewModel(), StoreListener {

    val airPollutionNode = MutableLiveData<AirPollutionNodeEntity>()

    /**
     * Derived from airPollutionNode: setting the node to null emits false, and any non-null node
     * emits true.
     */
    val nodeVisibility: LiveData<Boolean> = Transformations.map(airPollutionNode) { it != null }

    /**
     * Passed to every fetch so the presenter's subscriptions can be disposed together in
     * onCleared.
     */
    private val listener = CompositeDisposable()

    init {
        flux.addListener(this)
    }

    override fun onCleared() {
        super.onCleared()
        listener.clear()
        flux.removeListener(this)
    }

    /**
     * With the store visible, a fetch runs when no node is held yet, or when one is held and the
     * banner has been closed, in which case notifyExpired runs before the refetch; otherwise
     * nothing happens.
     */
    fun refreshNode() {
        if (airPollutionStore.isVisible) {
            if (airPollutionNode.value == null) {
                airPollutionActor.fetch(listener)
            } else {
                if (airPollutionStore.isBannerClosed) {
                    airPollutionActor.notifyExpired()
                    airPollutionActor.fetch(listener)
                }
            }
        }
    }

    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        // store id and action codes of the air pollution store
        if (storeChangeEvent.storeId == 5000) {
            // Unmatched event types are ignored and leave the node as it was.
            when (storeChangeEvent.type) {
                1 -> {
                    airPollutionNode.value = airPollutionStore.airPollutionNode
                }
                2 -> {
                    airPollutionNode.value = null
                }
                3 -> {
                    if (airPollutionStore.isBannerExpanded) {
                        airPollutionNode.value = airPollutionStore.airPollutionNode
                        // The fetch is posted to the current thread's looper, so it runs after
                        // this store change callback has returned.
                        Handler().post { airPollutionActor.fetch(listener) }
                    }
                }
                4 -> {
                    // Visibility toggles both the node shown and whether the presenter is enabled,
                    // so a hidden store clears the view as well.
                    if (airPollutionStore.isVisible) {
                        airPollutionNode.value = airPollutionStore.airPollutionNode
                        Handler().post { airPollutionActor.enable() }
                    } else {
                        airPollutionNode.value = null
                        Handler().post { airPollutionActor.disable() }
                    }
                }
            }
        }
    }
}
