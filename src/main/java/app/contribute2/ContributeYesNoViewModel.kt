/*
 * Holds the yes/no question taken from ContributionsStore and turns store events into LiveData for
 * the fragment. It registers itself as a store listener in init and removes itself in onCleared.
 * submitAnswer raises the submitting flag and hands a copy of the stored question to
 * ContributionsActor. Later store events lower the flag, post an error message, or reload the
 * question.
 */
package app.contribute2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.navigation.AppNavigationActionCreator
import app.component.AppAccessors
import app.core.NavigationDataSource
import app.core.StoreListener
import app.mapui.LocalizedText
import app.store2.ContributionsStore
import app.store2.StoreChangeEvent
import contribute.ContributionsActor
import ir.obredex.domain.entity.ContributeYesNoQuestionEntity

class ContributeYesNoViewModel(
    private val flux: AppAccessors,
    private val stringMapper: LocalizedText,
    private val contributionsStore: ContributionsStore,
    private val contributionsActor: ContributionsActor,
    private val appNavigationActionCreator: AppNavigationActionCreator,
    private val androidAnalyticsManager: NavigationDataSource,
) : ViewModel(), StoreListener {

    /**
     * Each private mutable LiveData backs a public read-only view, so only this class can post
     * values.
     */
    private val _contributeQuestion = MutableLiveData<ContributeYesNoQuestionEntity>()
    val question: LiveData<ContributeYesNoQuestionEntity> get() = _contributeQuestion

    private val _isSubmitting = MutableLiveData<Boolean>()
    val isSubmitting: LiveData<Boolean> get() = _isSubmitting

    private val _errorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> get() = _errorMessage

    /**
     * The listener is added before the first read, so later store changes are picked up after the
     * initial value is loaded.
     */
    init {
        flux.addListener(this)
        loadQuestion()
    }

    public override fun onCleared() {
        flux.removeListener(this)
        super.onCleared()
    }

    private fun loadQuestion() {
        // Read synchronously from current store state, so the value may be null if the store holds
        // no question yet.
        _contributeQuestion.value = contributionsStore.state.contributeYesNoQuestionEntity
    }

    fun navigateBack() {
        appNavigationActionCreator.navigateBack()
    }

    /**
     * The loading flag is set before the actor call; it is cleared only by a later store event.
     */
    fun submitAnswer(answer: Boolean, description: String?) {
        androidAnalyticsManager.trackAnswerSubmitted()
        _isSubmitting.value = true
        // Throws if the store no longer holds a question; copy keeps every other field of the
        // stored entity and replaces only answer and description.
        val question = contributionsStore.state.contributeYesNoQuestionEntity!!
        contributionsActor.submitYesNoAnswer(question.copy(answer = answer, description = description))
    }

    // region Store updates
    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        // 1700 carries the contributions store's events
        when (storeChangeEvent.storeId) {
            1700 -> handleStoreChange(storeChangeEvent.type)
        }
    }

    /**
     * Only three event types matter here: 20 reloads the question, 21 clears the submitting flag,
     * and 22 clears it and posts a localized message built from the store's exception. Any other
     * type is ignored. setValue is used throughout, so these events must arrive on the main
     * thread.
     */
    private fun handleStoreChange(eventType: Int) {
        when (eventType) {
            20 -> {
                _contributeQuestion.value = contributionsStore.state.contributeYesNoQuestionEntity
            }
            21 -> {
                _isSubmitting.value = false
            }
            22 -> {
                _isSubmitting.value = false
                _errorMessage.value = stringMapper.getErrorMessage(contributionsStore.state.exception)
            }
        }
    }
    // endregion
}
