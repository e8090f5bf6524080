/*
 * Runs the phone-feedback flow through a store. A phone click publishes the number and asks the
 * actor to fetch feedback. When the store reports the ready state, the entity is published and the
 * open flag turns true one second later. Submission and cancellation go back through the actor and
 * are tracked. The store's phone and id must be set whenever feedback is shown or submitted,
 * because both are force-unwrapped.
 */
package app.di.injectors

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import action.poi.PoiPhoneFeedbackActor
import app.component.AppAccessors
import app.core.NavigationDataSource
import app.core.StoreListener
import app.store2.StoreChangeEvent
import app.store2.PoiPhoneFeedbackStateProvider
import app.support.SingleLiveEvent
import ir.obredex.domain.entity.poi.phone.PoiPhoneFeedbackEntity
import ir.obredex.domain.entity.poi.phone.PoiPhoneFeedbackRequest

class PoiPhoneFeedbackViewModel(
    private val flux: AppAccessors,
    private val poiPhoneStore: PoiPhoneFeedbackStateProvider,
    private val poiPhoneActor: PoiPhoneFeedbackActor,
    private val analyticsManager: NavigationDataSource,
) : ViewModel(), StoreListener {

    private val mutableEntity = MutableLiveData<PoiPhoneFeedbackEntity>()
    val entity: LiveData<PoiPhoneFeedbackEntity> = mutableEntity

    private val mutablePhone = SingleLiveEvent<String>()
    val phone: LiveData<String> = mutablePhone

    private val mutableThanksVisible = SingleLiveEvent<Boolean>()
    val thanksVisible: LiveData<Boolean> = mutableThanksVisible

    private val mutableBottomSheetOpen = MutableLiveData<Boolean>()
    val bottomSheetOpen: LiveData<Boolean> = mutableBottomSheetOpen

    /**
     * Nulled in onCleared, so a delayed callback still pending after the view model is cleared
     * does nothing.
     */
    private var dismissAction: (() -> Unit)? = null

    init {
        // Paired with removeListener in onCleared; without that call the store would keep calling
        // a cleared view model.
        flux.addListener(this)
        dismissAction = {
            mutableBottomSheetOpen.value = true
        }
    }

    private fun handleFeedbackState(state: Int) {
        when (state) {
            // Type 1 with a null entity is ignored entirely: nothing is published, no timer starts
            // and nothing is tracked.
            1 -> {
                poiPhoneStore.state.entity?.let {
                    mutableEntity.value = it
                    // Posted to the main looper because LiveData.value must be set on the main
                    // thread; after 1000 ms, dismissAfterDelay sets the open flag to true, which
                    // makes the activity show the sheet.
                    Handler(Looper.getMainLooper()).postDelayed(::dismissAfterDelay, 1000)
                    analyticsManager.trackFeedbackShown(poiPhoneStore.state.phone!!, poiPhoneStore.state.id!!)
                }
            }
        }
    }

    private fun dismissAfterDelay() {
        dismissAction?.invoke()
    }

    override fun onCleared() {
        flux.removeListener(this)
        super.onCleared()
        dismissAction = null
    }

    fun hideBottomSheet() {
        mutableBottomSheetOpen.value = false
    }

    fun onPhoneClicked(pairPhoneData: Pair<String, String>) {
        // The first element is the text and the second is the number; both go to the fetch, but
        // only the number is published for dialing.
        val (text, phoneNumber) = pairPhoneData
        mutablePhone.value = phoneNumber
        poiPhoneActor.fetchPhoneFeedback(text, phoneNumber)
    }

    fun cancelFeedback() {
        analyticsManager.trackFeedbackCancelled()
        poiPhoneActor.clearPhoneFeedback()
    }

    fun submitFeedback(outcome: String) {
        // Set first, so the thanks message is requested before the tracking and submit calls run.
        mutableThanksVisible.value = true
        analyticsManager.trackFeedbackSubmitted(poiPhoneStore.state.phone!!, poiPhoneStore.state.id!!, outcome)
        poiPhoneActor.submitPhoneFeedback(
            PoiPhoneFeedbackRequest(
                poiPhoneStore.state.phone!!,
                poiPhoneStore.state.id!!,
                outcome,
            )
        )
    }

    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        when (storeChangeEvent.storeId) {
            // Only events from this one store id are handled, and their type is passed on as the
            // feedback state.
            7700 -> handleFeedbackState(storeChangeEvent.type)
        }
    }
}
