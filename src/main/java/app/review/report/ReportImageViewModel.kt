/*
 * Backs the image-report dialog by turning review-store events into LiveData. At construction it
 * registers as a store listener and loads report reasons. Cached reasons are published at once;
 * otherwise the presenter is asked to fetch them. Later events from the review store update the
 * loading, reasons, submitting, error and success streams. Submitting goes through the same
 * presenter, and the outcome arrives back as a store event.
 */
package app.review.report

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import action.poi.RaldaTiaPresenter
import app.component.AppAccessors
import app.core.NavigationDataSource
import app.core.StoreListener
import app.mapui.LocalizedText
import app.store2.PoiReviewsContract
import app.store2.StoreChangeEvent
import app.support.SingleLiveEvent
import app.theme.emitUnit
import ir.obredex.domain.entity.poi.ReportReasonEntity

class ReportImageViewModel(
    private val flux: AppAccessors,
    private val reviewStore: PoiReviewsContract,
    private val raldaTiaActor: RaldaTiaPresenter,
    private val stringMapper: LocalizedText,
    private val analyticsManager: NavigationDataSource
) : ViewModel(), StoreListener {
    /**
     * Reasons are held in a plain MutableLiveData, while the other four streams use
     * SingleLiveEvent.
     */
    private val _reportReasons = MutableLiveData<List<ReportReasonEntity>>()
    private val _loading = SingleLiveEvent<Boolean>()
    private val _submitting = SingleLiveEvent<Boolean>()
    private val _error = SingleLiveEvent<String>()
    private val _successEvent = SingleLiveEvent<Unit>()

    val error: LiveData<String>
        get() = _error
    val loading: LiveData<Boolean>
        get() = _loading
    val submitting: LiveData<Boolean>
        get() = _submitting
    val reportReasons: LiveData<List<ReportReasonEntity>>
        get() = _reportReasons
    val successEvent: LiveData<Unit>
        get() = _successEvent

    /**
     * Registering before loading means an event dispatched during loadReportReasons still reaches
     * this listener.
     */
    init {
        flux.addListener(this)
        loadReviews()
    }

    override fun onCleared() {
        super.onCleared()
        flux.removeListener(this)
    }

    fun submitReport(selectedReviewId: String, selectedSlug: String, description: String) {
        // Set before the request; only event 4 resets it, while event 3 just emits success.
        _submitting.value = true
        raldaTiaActor.reportReview(selectedReviewId, selectedSlug, description)
    }

    private fun loadReviews() {
        // A null and an empty cached list both trigger a fetch, so an empty list is never
        // published from the cache.
        if (reviewStore.reportReasons.isNullOrEmpty()) {
            _loading.value = true
            raldaTiaActor.loadReportReasons()
        } else {
            _loading.value = false
            _reportReasons.value = reviewStore.reportReasons
        }
    }

    /**
     * Events from any other store are ignored.
     */
    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        // 5700: review store
        if (storeChangeEvent.storeId == 5700) {
            handleReviewStoreChange(storeChangeEvent.type)
        }
    }

    private fun handleReviewStoreChange(eventType: Int) {
        // Event types other than 1 to 4 leave every stream unchanged.
        when (eventType) {
            // report reasons failed to load
            2 -> {
                _loading.value = false
                // The message is built from whatever error the review store currently holds.
                _error.value = stringMapper.getErrorMessage(reviewStore.error)
            }
            // report reasons loaded
            1 -> {
                _loading.value = false
                _reportReasons.value = reviewStore.reportReasons
            }
            // sending the report failed
            4 -> {
                _submitting.value = false
                _error.value = stringMapper.getErrorMessage(reviewStore.error)
            }
            // report sent
            3 -> {
                _successEvent.emitUnit()
            }
        }
    }
}
