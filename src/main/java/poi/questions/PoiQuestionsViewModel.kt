/*
 * Turns question-store events into LiveData for the questions screen and forwards user actions to
 * actors. It registers as a store listener on creation and unregisters in onCleared. Fetch
 * requests go to questionAnswerActor, and results arrive later through onStoreChanged, which
 * copies the store's state into the LiveData. The first fetch happens lazily, the first time the
 * questions property is read.
 */
package poi.questions

import action.poi.PoiQuestionActor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.component.AppAccessors
import app.core.StoreListener
import app.mapui.LocalizedText
import app.navigation.AppNavigationActionCreator
import app.profile.presenter.ProfilePresenter
import app.store2.PoiQuestionStateHolder
import app.store2.StoreChangeEvent
import app.store2.UserAccountStore
import app.support.SingleLiveEvent
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.poi.questionanswer.PoiQuestionEntity
import ir.obredex.domain.entity.useraccount.ProfileSummaryEntity

class PoiQuestionsViewModel(
    private val flux: AppAccessors,
    private val questionAnswerStore: PoiQuestionStateHolder,
    private val questionAnswerActor: PoiQuestionActor,
    private val profileActor: ProfilePresenter,
    private val appNavigationActionCreator: AppNavigationActionCreator,
    private val stringMapper: LocalizedText,
    private val userAccountStore: UserAccountStore
) :
    ViewModel(), StoreListener {

    private val questionsLiveData = MutableLiveData<List<PoiQuestionEntity>>()
    /**
     * Lazy, so fetchQuestions runs once per view model, on first read; a fragment recreated with
     * the same view model gets the held list without refetching.
     */
    val questions by lazy {
        fetchQuestions()
        questionsLiveData
    }
    private val previewLiveData = MutableLiveData<PoiEntity.Preview>()
    val preview: LiveData<PoiEntity.Preview> = previewLiveData

    val messageLiveData = SingleLiveEvent<String>()
    val errorLiveData = SingleLiveEvent<String>()
    val paginationErrorLiveData = SingleLiveEvent<String>()

    val loadingLiveData = MutableLiveData<Boolean>()
    val paginationLoadingLiveData = MutableLiveData<Boolean>()
    val loginPointLiveData = SingleLiveEvent<Int>()
    /**
     * Sets LiveData.value, so events must arrive on the main thread; events from other stores or
     * with unlisted types are ignored.
     */
    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        when (storeChangeEvent.storeId) {
            // question-answer store
            6800 -> {
                when (storeChangeEvent.type) {
                    9 -> {
                        fetchQuestions()
                    }
                    // questions fetched
                    3 -> {
                        loadingLiveData.value = false
                        paginationLoadingLiveData.value = false
                        questionsLiveData.value = questionAnswerStore.state.questions
                        previewLiveData.value = questionAnswerStore.state.poiPreview
                    }
                    11 -> {
                        fetchQuestions()
                    }
                    // fetching questions failed
                    4 -> {
                        paginationLoadingLiveData.value = false
                        loadingLiveData.value = false
                        // A null page counts as 0, so a failure with no page loaded, or on page 1,
                        // goes to messageLiveData, which the screen shows as a full error. On page
                        // 3, say, it goes to paginationErrorLiveData instead, a snackbar with
                        // retry, and questionsLiveData keeps the loaded list.
                        if ((questionAnswerStore.state.questionsPage?.paginationData?.currentPage
                                ?: 0) <= 1
                        ) {
                            messageLiveData.value =
                                stringMapper.getErrorMessage(questionAnswerStore.state.error)
                        } else {
                            paginationErrorLiveData.value =
                                stringMapper.getErrorMessage(questionAnswerStore.state.error)
                        }
                    }
                }
            }
        }
    }

    init {
        flux.addListener(this)

        // Runs once per view model: when the store marks a submission and the user is not logged
        // in, the actor opens login and the screen is asked to show the login dialog.
        if (!userAccountStore.isLoggedIn && questionAnswerStore.state.submitted) {
            questionAnswerActor.openLogin()
            loginPointLiveData.value = 1018
        }
    }

    override fun onCleared() {
        flux.removeListener(this)
        super.onCleared()
    }

    /**
     * Throws if the store has no poiId; the result comes back through onStoreChanged, which clears
     * the loading flag.
     */
    fun fetchQuestions() {
        loadingLiveData.value = true
        questionAnswerActor.fetchQuestions(questionAnswerStore.state.poiId!!)
    }

    fun loadNextPage() {
        // Needs a page already loaded; a null nextPage means there is no further page, so the call
        // does nothing and no spinner shows.
        val nextPage = questionAnswerStore.state.questionsPage!!.paginationData.nextPage
        nextPage?.let {
            paginationLoadingLiveData.value = true
            questionAnswerActor.fetchQuestions(
                questionAnswerStore.state.poiId!!,
                nextPage.toInt()
            )
        }
    }

    fun onAnswerToQuestionClicked(poiQuestionEntity: PoiQuestionEntity) {
        questionAnswerActor.openSubmitAnswer(poiQuestionEntity)
    }

    fun openLogin() {
        appNavigationActionCreator.navigateBack()
    }

    fun onProfileClicked(publicProfileEntity: ProfileSummaryEntity) {
        profileActor.openGeneralProfile(publicProfileEntity.id)
    }

    fun onQuestionCardClicked(poiQuestionEntity: PoiQuestionEntity) {
        questionAnswerActor.openQuestionDetail(poiQuestionEntity)
    }
}
