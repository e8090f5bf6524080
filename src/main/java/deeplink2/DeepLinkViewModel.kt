/*
 * Drives deep-link resolution: startDeepLink hands the pending link to the handler, and store
 * change events then switch the loading indicator, pass a finished response back to the handler,
 * post a title message, or cancel the work. Listening starts at construction and stops in
 * onCleared, which also disposes pending subscriptions.
 */
package deeplink2

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.MutableLiveData
import app.component.AppAccessors
import app.core.StoreListener
import app.host.BaseViewModel2
import app.mapui.LocalizedText
import app.navigation.AppNavigationActionCreator
import app.store2.DeepLinkStore
import app.store2.StoreChangeEvent
import app.support.SingleLiveEvent
import deeplink.DeepLinkHandler
import ir.obredex.R

class DeepLinkViewModel(
    stringMapper: LocalizedText,
    private val flux: AppAccessors,
    private val deepLinkStore: DeepLinkStore,
    private val deepLinkActor: DeepLinkHandler,
    private val appNavigationActionCreator: AppNavigationActionCreator
) :
    BaseViewModel2(stringMapper),
    StoreListener {

    /**
     * Passed to resolveDeepLink, cleared on state 4 and disposed in onCleared.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    private val _loadingViewVisibility = MutableLiveData<Boolean>()
    /**
     * distinctUntilChanged drops repeats, so state 3 followed by 4 emits false only once.
     */
    val loadingVisibilityLiveData: LiveData<Boolean> =
        Transformations.distinctUntilChanged(_loadingViewVisibility)

    private val titleSubject: SingleLiveEvent<String> =
        SingleLiveEvent()
    val titleLiveData: LiveData<String> = titleSubject

    init {
        flux.addListener(this)
    }

    /**
     * State values come from the store event type; any value other than 1 to 4 is ignored.
     */
    private fun handleDeepLinkState(state: Int) {
        when (state) {
            1 -> _loadingViewVisibility.setValue(true)
            2 -> {
                _loadingViewVisibility.setValue(false)
                // Requires the store to hold a response by the time state 2 arrives; otherwise the
                // !! throws.
                val deepLinkResponse = deepLinkStore.state.deepLinkResponseEntity!!
                deepLinkActor.handleDeepLinkResponse(deepLinkResponse)
            }
            3 -> {
                titleSubject.setValue(stringMapper.getString(R.string.deep_link_title))
                _loadingViewVisibility.setValue(false)
            }
            4 -> {
                // clear rather than dispose, so the composite stays usable for a later
                // startDeepLink.
                disposables.clear()
                _loadingViewVisibility.setValue(false)
            }
        }
    }

    override fun onCleared() {
        flux.removeListener(this)
        disposables.dispose()
        super.onCleared()
    }

    fun onBackClicked() {
        appNavigationActionCreator.navigateBack()
    }

    fun startDeepLink() {
        deepLinkActor.resolveDeepLink(deepLinkStore.state.pendingDeepLink, disposables)
    }

    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        // Only events from store 7800 are handled; the setValue calls reached from here mean this
        // callback must run on the main thread.
        if (storeChangeEvent.storeId == 7800) {
            handleDeepLinkState(storeChangeEvent.type)
        }
    }
}
