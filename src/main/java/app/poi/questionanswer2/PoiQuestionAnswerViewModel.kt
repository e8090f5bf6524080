/*
 * Forwards answer submissions to PoiQuestionActor and the analytics source, and turns store change
 * events into UI state for the fragment. It registers itself with AppAccessors as a StoreListener
 * in init and unregisters in onCleared, so it receives events for its whole lifetime. The question
 * LiveData is seeded from the store state on first access. Submitting sets loading to true, and
 * only the failure branch in handleStoreAction sets it back to false and posts an error message.
 * The mutable LiveData stay private and are exposed only as read-only LiveData.
 */
package app.poi.questionanswer2

import action.poi.PoiQuestionActor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.component.AppAccessors
import app.core.NavigationDataSource
import app.core.StoreListener
import app.mapui.LocalizedText
import app.navigation.AppNavigationActionCreator
import app.store2.PoiQuestionStateHolder
import app.store2.StoreChangeEvent
import app.support.SingleLiveEvent
import ir.obredex.domain.entity.poi.questionanswer.PoiQuestionEntity

class PoiQuestionAnswerViewModel(
    private val flux: AppAccessors,
    private val poiQuestionAnswerStore: PoiQuestionStateHolder,
    private val poiQuestionAnswerActor: PoiQuestionActor,
    private val appNavigationActionCreator: AppNavigationActionCreator,
    private val mapAndroidAnalyticsManager: NavigationDataSource,
    private val stringMapper: LocalizedText,
) : ViewModel(),
    StoreListener {
    /**
     * The store's question is read once, on first access of question; later store changes are not
     * pushed into this LiveData.
     */
    private val questionLiveData by lazy {
        MutableLiveData<PoiQuestionEntity>().apply {
            value = poiQuestionAnswerStore.state.question
        }
    }
    /**
     * Set to true in submitAnswer and back to false only in handleStoreAction.
     */
    private val loadingLiveData = MutableLiveData<Boolean>()

    private val errorLiveData = SingleLiveEvent<String>()

    val question: LiveData<PoiQuestionEntity>
        get() = questionLiveData

    val loading: LiveData<Boolean>
        get() = loadingLiveData

    val error: LiveData<String>
        get() = errorLiveData

    /**
     * Paired with removeListener in onCleared, so AppAccessors does not keep this view model after
     * it is cleared.
     */
    init {
        flux.addListener(this)
    }

    override fun onCleared() {
        flux.removeListener(this)
        super.onCleared()
    }

    fun onBackClicked() {
        appNavigationActionCreator.navigateBack()
    }

    fun submitAnswer(answer: String) {
        // Loading is set before the actor call, so the UI shows progress at once.
        loadingLiveData.value = true
        // Throws if the store holds no question when the user submits.
        val question = poiQuestionAnswerStore.state.question!!
        val questionId = question.id
        poiQuestionAnswerActor.submitAnswer(questionId, answer)
        // Tracked right after the actor call, whatever the outcome of the submission.
        mapAndroidAnalyticsManager.trackAnswerSubmitted(questionId)
    }

    private fun handleStoreAction(action: Int) {
        // Only this one action type is handled; every other type is ignored.
        when (action) {
            // submitting the answer failed
            8 -> {
                loadingLiveData.value = false
                // The message text comes from stringMapper, applied to the error currently held in
                // the store state.
                errorLiveData.value =
                    stringMapper.getErrorMessage(poiQuestionAnswerStore.state.error)
            }
        }
    }

    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        // Filters events by storeId, so changes from other stores are ignored.
        when (storeChangeEvent.storeId) {
            // events of the question-answer store
            6800 -> {
                handleStoreAction(storeChangeEvent.type)
            }
        }
    }
}
