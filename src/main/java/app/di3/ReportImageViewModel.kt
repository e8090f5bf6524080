/*
 * Loads the reasons for reporting an image and sends reports, turning the image store's change
 * events into LiveData for the dialog. Construction registers the listener, logs a screen view and
 * either publishes cached reasons or asks imageActor to load them. Results come back through
 * onStoreChanged and handleStoreStatus, and onCleared removes the listener.
 */
package app.di3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.component.AppAccessors
import app.core.NavigationDataSource
import app.core.StoreListener
import app.mapui.LocalizedText
import app.poi.image.PoiImageActions
import app.store2.PoiDetailsState
import app.store2.StoreChangeEvent
import app.support.SingleLiveEvent
import app.theme.emitUnit
import ir.obredex.domain.entity.poi.ReportReasonEntity

class ReportImageViewModel(
    private val flux: AppAccessors,
    private val stringMapper: LocalizedText,
    private val imageStore: PoiDetailsState,
    private val imageActor: PoiImageActions,
    private val analyticsManager: NavigationDataSource
) : ViewModel(), StoreListener {

    private val reasonsLiveData = MutableLiveData<List<ReportReasonEntity>>()
    private val loadingLiveData: MutableLiveData<Boolean> = SingleLiveEvent<Boolean>()
    private val submittingLiveData: MutableLiveData<Boolean> = SingleLiveEvent<Boolean>()
    private val errorLiveData: MutableLiveData<String> = SingleLiveEvent<String>()
    private val closeLiveData: MutableLiveData<Unit> = SingleLiveEvent<Unit>()

    val error: LiveData<String> get() = errorLiveData
    val reasons: LiveData<List<ReportReasonEntity>> get() = reasonsLiveData
    val loading: LiveData<Boolean> get() = loadingLiveData
    val submitting: LiveData<Boolean> get() = submittingLiveData
    val closeEvent: LiveData<Unit> get() = closeLiveData

    init {
        // Registering before loadReasons lets the view model receive the store event that its own
        // load request produces.
        flux.addListener(this)
        analyticsManager.trackScreenView()
        loadReasons()
    }


    private fun loadReasons() {
        // A null or empty cache counts as not loaded; the spinner stays on until a store event
        // delivers the reasons or an error.
        if (imageStore.reportReasons.isNullOrEmpty()) {
            loadingLiveData.value = true
            imageActor.loadReportImageReasons()
        } else {
            loadingLiveData.value = false
            reasonsLiveData.value = imageStore.reportReasons
        }
    }

    // Status codes reported by the image store
    private fun handleStoreStatus(status: Int) {
        // Each code updates only the LiveData it concerns; error texts come from the store's
        // current error through stringMapper, and any other code is ignored.
        when (status) {
            3 -> {
                loadingLiveData.value = false
                reasonsLiveData.value = imageStore.reportReasons
            }
            4 -> {
                loadingLiveData.value = false
                errorLiveData.value = stringMapper.getErrorMessage(imageStore.error)
            }
            5 -> {
                emitUnit(closeLiveData)
            }
            6 -> {
                // Turns submitting off again so the button is re-enabled and the user can retry
                // after a failed report.
                submittingLiveData.value = false
                errorLiveData.value = stringMapper.getErrorMessage(imageStore.error)
            }
        }
    }

    fun submitReport(imageId: String, reasonSlug: String, description: String?, imageType: String?) {
        // Set before the request goes out so the button is disabled first; the submit is logged at
        // request time, whatever the outcome.
        submittingLiveData.value = true
        imageActor.reportImage(imageId, reasonSlug, description, imageType)
        analyticsManager.trackReportSubmitted()
    }

    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        // Events from any other store id are ignored.
        if (storeChangeEvent.storeId == 4800) {
            handleStoreStatus(storeChangeEvent.type)
        }
    }

    override fun onCleared() {
        flux.removeListener(this)
        super.onCleared()
    }
}
