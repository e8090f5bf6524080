/*
 * Holds the screen state of the live-location sheet and turns store change notifications into that
 * state. It registers as a store listener on creation and unregisters when cleared, so events
 * reach it only while it lives. User actions (duration choice, retry, refresh, reload) call the
 * live-location actions with the shared disposables. Results come back later as store events,
 * which dispatchStoreChange maps to a new view state or to a one-shot service start signal,
 * reading details from the store's current state.
 */
package app.livelocation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.component.AppAccessors
import app.core.NavigationDataSource
import app.core.StoreListener
import app.mapui.LocalizedText
import app.store2.NavigationStatus
import app.store2.StateHolder
import app.store2.StoreChangeEvent
import app.support.SingleLiveEvent
import io.reactivex.disposables.CompositeDisposable
import ir.obredex.domain.entity.livelocation.CreateLiveLocationRequestEntity
import kotlinx.coroutines.launch
import livelocation.LiveLocationActions

class LiveLocationViewModel(
    private val liveLocationActor: LiveLocationActions,
    private val liveLocationStore: StateHolder,
    private val connectivityStateStore: NavigationStatus,
    private val stringMapper: LocalizedText,
    private val analyticsManager: NavigationDataSource,
    private val flux: AppAccessors
) : ViewModel(), StoreListener {

    /**
     * Passed to every actor call, so pending requests are disposed together in onCleared.
     */
    private val disposables = CompositeDisposable()

    private val serviceStartSignal = SingleLiveEvent<Unit>()
    val serviceStartEvents: LiveData<Unit> = serviceStartSignal

    /**
     * Starts as Initial so observers get a value before any store event arrives.
     */
    private val viewState = MutableLiveData<LiveLocationViewState>(LiveLocationViewState.Initial)
    val viewStateLive: LiveData<LiveLocationViewState> = viewState

    init {
        flux.addListener(this)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
        flux.removeListener(this)
    }

    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        val type = storeChangeEvent.type
        // only events of the live location store (id 8700) are handled here
        if (storeChangeEvent.storeId == 8700)
            dispatchStoreChange(type)
    }

    /**
     * Type 1 fires the service start signal and 2 shows the duration picker. Type 3 shows the
     * active link with the store's description. Types 4 and 5 turn the store's exception into text
     * for a retry screen or a toast. Type 6 resets to Initial, and other types are ignored. Except
     * for 6, updates run inside viewModelScope.launch, and store fields are read within that
     * coroutine.
     */
    private fun dispatchStoreChange(type: Int) {
        when (type) {
            1 -> startLiveLocationService()
            2 -> {
                viewModelScope.launch {
                    viewState.value =
                        LiveLocationViewState.NoActiveLink()
                }
            }
            3 -> {
                viewModelScope.launch {
                    viewState.value =
                        LiveLocationViewState.HasActiveLink(
                            liveLocationStore.state.liveLocationLinkEntity?.description
                        )
                }
            }
            4 -> {
                viewModelScope.launch {
                    viewState.value =
                        LiveLocationViewState.MessageState.TryAgainScreen(
                            stringMapper.getErrorMessage(
                                liveLocationStore.state.exception
                            )
                        )
                }
            }

            5 -> {
                viewModelScope.launch {
                    viewState.value =
                        LiveLocationViewState.MessageState.Toast(
                            stringMapper.getErrorMessage(
                                liveLocationStore.state.exception
                            )
                        )
                }
            }

            6 -> {
                viewState.value = LiveLocationViewState.Initial
            }
            else ->
                return
        }
    }

    fun onSelectedDurationChanged(newDuration: LiveLocationViewState.Duration) {
        // Only NoActiveLink keeps a chosen duration, so in any other state the choice is dropped.
        // For example, NoActiveLink with ONE plus a TWO choice yields a copy holding TWO and the
        // same description id.
        when (val prevViewState = viewState.value) {
            is LiveLocationViewState.NoActiveLink -> {
                viewModelScope.launch {
                    viewState.value =
                        prevViewState.copy(selectedDuration = newDuration)
                }

            }
            else -> {}

        }
    }

    fun onRetryClicked() {
        val state = viewState.value
        // Retry does nothing unless the picker state is shown. The duration integer (10800 for
        // TWO) is logged as text and sent in the create request.
        if (state is LiveLocationViewState.NoActiveLink) {
            analyticsManager.liveLocationShareStarted(state.selectedDuration.duration.toString())
            liveLocationActor.createLiveLocation(
                disposables,
                CreateLiveLocationRequestEntity(state.selectedDuration.duration)
            )
        }
    }

    fun reloadState() {
        liveLocationActor.fetchLiveLocationLink(disposables)
    }

    fun stopLiveLocation() {
        liveLocationActor.notifyServiceStarted()
    }

    fun onRefreshClicked() {
        analyticsManager.liveLocationLinkCancelled()
        liveLocationActor.cancelLiveLocationLink(disposables)
    }

    private fun startLiveLocationService() {
        viewModelScope.launch {
            serviceStartSignal.call()
        }
    }

    /**
     * Returns empty text when the store holds no link entity or its share text is null.
     */
    fun getShareText(): String {
        return liveLocationStore.state.liveLocationLinkEntity?.shareText ?: ""
    }
}
