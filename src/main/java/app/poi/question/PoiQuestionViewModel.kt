/*
 * Backs the question screen: it registers with the shared store on creation, sends the question
 * through the actor and analytics with the POI id from the question state, and turns event type 10
 * from store 6800 into an end of loading plus an error message. The placeholder is computed once,
 * on first read. Both submitting and the placeholder need a non-null poiId in that state.
 */
package app.poi.question

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.component.AppAccessors
import app.core.NavigationDataSource
import app.core.StoreListener
import app.mapui.LocalizedText
import app.navigation.AppNavigationActionCreator
import app.store2.PoiDetailsSource
import app.store2.PoiQuestionStateHolder
import app.store2.StoreChangeEvent
import app.support.SingleLiveEvent
import action.poi.PoiQuestionActor
import ir.obredex.domain.entity.poi.PoiEntity

class PoiQuestionViewModel(
    private val flux: AppAccessors,
    private val poiQuestionAnswerStore: PoiQuestionStateHolder,
    private val poiStore: PoiDetailsSource,
    private val poiQuestionAnswerActor: PoiQuestionActor,
    private val appNavigationActionCreator: AppNavigationActionCreator,
    private val mapAndroidAnalyticsManager: NavigationDataSource,
    private val stringMapper: LocalizedText
) : ViewModel(), StoreListener {

    private fun handleStoreEvent(type: Int) {
        when (type) {
            10 -> {
                // Ends the loading state set by submitQuestion, then maps the store's error to
                // text.
                loading.value = false
                error.value = stringMapper.getErrorMessage(poiQuestionAnswerStore.state.error)
            }
        }
    }


    val loading = MutableLiveData<Boolean>()
    val error = SingleLiveEvent<String>()
    private val placeholder = MutableLiveData<String>()
    val lazyPlaceholder: MutableLiveData<String> by lazy {
        // A value is set only when the loaded POI details share the question's id, preferring the
        // POI's own placeholder over the default string; otherwise placeholder stays unset and
        // observers receive nothing.
        if ((poiStore.poi as? PoiEntity.Details)?.id ==
            poiQuestionAnswerStore.state.poiId!!
        ) {
            placeholder.value = (poiStore.poi as PoiEntity.Details).questionAnswer?.placeholder
                ?: stringMapper.getString(R.string.question_text_placeholder)
        }
        placeholder
    }

    init {
        flux.addListener(this)
    }

    fun navigateBack() {
        appNavigationActionCreator.navigateBack()
    }

    fun submitQuestion(question: String) {
        loading.value = true
        val id = poiQuestionAnswerStore.state.poiId!!
        poiQuestionAnswerActor.submitQuestion(id, question)
        mapAndroidAnalyticsManager.onPoiQuestionSubmitted(id)
    }

    override fun onCleared() {
        // Unregisters so the store stops calling a cleared view model.
        flux.removeListener(this)
        super.onCleared()
    }

    override fun onStoreChanged(changeEvent: StoreChangeEvent) {
        if (changeEvent.storeId == 6800) {
            handleStoreEvent(changeEvent.type)
        }
    }
}
