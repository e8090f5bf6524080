/*
 * Mirrors the picture-in-picture flag from its store into LiveData and logs how long each session
 * lasts. Store 8600 events of type 1 read the store's current flag, publish it and pass it to the
 * usage tracker; other types are ignored. Requests to change the mode go straight to the actor.
 */
package app.di.injection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.action.navigation.NavigationPipActor
import app.component.AppAccessors
import app.core.NavigationDataSource
import app.core.StoreListener
import app.store2.PipState
import app.store2.StoreChangeEvent

class NavigationPicInPicViewModel(
    private val flux: AppAccessors,
    private val navigationPicInPicStore: PipState,
    private val navigationPicInPicActor: NavigationPipActor,
    private val analyticsManager: NavigationDataSource
) : ViewModel(), StoreListener {

    private val _pipActive: MutableLiveData<Boolean> = MutableLiveData(false)
    val pipActive: LiveData<Boolean> = _pipActive
    private var pipStartMillis: Long? = null

    init {
        flux.addListener(this)
    }

    /**
     * Public so callers can trigger it; leaving picture-in-picture is requested before the
     * listener is removed.
     */
    public override fun onCleared() {
        super.onCleared()
        setPipEnabled(false)
        flux.removeListener(this)
    }

    fun setPipEnabled(enable: Boolean) {
        navigationPicInPicActor.onPictureInPictureModeChanged(enable)
    }

    private fun handlePipEvent(value: Int) {
        when (value) {
            1 -> {
                _pipActive.postValue(navigationPicInPicStore.state.pipActive)
                trackPipUsage(navigationPicInPicStore.state.pipActive)
            }
        }
    }

    /**
     * Example: turned on at 10,000 ms and off at 70,000 ms logs 60,000. A second on restarts the
     * clock, and an off with no recorded start logs nothing, so clearing the start prevents a
     * duplicate log.
     */
    private fun trackPipUsage(pipActive: Boolean) {
        if (pipActive) {
            // PIP is just turned on, let's mark its start time
            pipStartMillis = System.currentTimeMillis()
            analyticsManager.logPipStart(pipStartMillis!!)
        } else {
            // PIP is turned off
            pipStartMillis?.let { startMillis ->
                val usageMillis = System.currentTimeMillis() - startMillis
                analyticsManager.logPipUsage(usageMillis)
                pipStartMillis = null
            }
        }
    }

    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        when (storeChangeEvent.storeId) {
            8600 -> handlePipEvent(storeChangeEvent.type)
        }
    }
}
