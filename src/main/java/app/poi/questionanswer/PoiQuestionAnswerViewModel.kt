/*
 * Exposes a question-and-answer screen as LiveData that is filled from a shared store, not from
 * call results. Commands such as fetching, flagging and opening screens go through the actors.
 * Outcomes arrive only when the store broadcasts a change event, which onStoreChanged routes to
 * handleStoreChange to copy the store's state into LiveData. The view model registers as a
 * listener in init and unregisters in onCleared, so it gets events only while it is alive. Loading
 * flags are set before a fetch and cleared by the success or failure event.
 */
package app.poi.questionanswer

import action.poi.PoiQuestionActor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.component.AppAccessors
import app.core.NavigationDataSource
import app.core.StoreListener
import app.mapui.LocalizedText
import app.navigation.AppNavigationActionCreator
import app.profile.presenter.ProfilePresenter
import app.store2.PoiQuestionStateHolder
import app.store2.StoreChangeEvent
import app.store2.UserAccountStore
import app.support.SingleLiveEvent
import ir.obredex.R
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.poi.questionanswer.PoiAnswerEntity
import ir.obredex.domain.entity.poi.questionanswer.PoiQuestionEntity
import ir.obredex.domain.entity.useraccount.ProfileSummaryEntity

class PoiQuestionAnswerViewModel(

    private val flux: AppAccessors,
    private val questionAnswerStore: PoiQuestionStateHolder,
    private val questionAnswerActor: PoiQuestionActor,
    private val profileActor: ProfilePresenter,
    private val appNavigationActionCreator: AppNavigationActionCreator,
    private val mapAndroidAnalyticsManager: NavigationDataSource,
    private val stringMapper: LocalizedText,
    private val userAccountStore: UserAccountStore
) : ViewModel(), StoreListener {

    /**
     * Backing data for getQuestion; only the success event sets it.
     */
    private val questionLiveData = MutableLiveData<PoiQuestionEntity>()
    /**
     * Delays the first fetch until the view first asks for the question: the first getQuestion
     * call runs fetchQuestionDetails, and later calls return the same LiveData without fetching
     * again.
     */
    private val questionLazy = lazy {
        this.fetchQuestionDetails()
        questionLiveData
    }

    private val previewLiveData = MutableLiveData<PoiEntity.Preview>()
    private val answersLiveData = MutableLiveData<List<PoiAnswerEntity>>()

    private val toastMessage = SingleLiveEvent<String>()
    private val errorMessage = SingleLiveEvent<String>()
    private val loadMoreErrorMessage = SingleLiveEvent<String>()

    private val loadingLiveData = MutableLiveData<Boolean>()
    private val paginationLoadingLiveData = MutableLiveData<Boolean>()
    private val resultCodeEvent = SingleLiveEvent<Int>()

    /**
     * The listener is added before requestInitialLoad, so events raised by the login check already
     * reach handleStoreChange.
     */
    init {
        flux.addListener(this)
        requestInitialLoad()
    }

    /**
     * code is the event type from the question-answer store; codes not listed here are ignored.
     */
    private fun handleStoreChange(code: Int) {

        when (code) {
            // question, preview and answers are available
            6 -> {
                // Both flags are cleared because the same event ends both a first load and a
                // next-page load.
                loadingLiveData.value = false
                paginationLoadingLiveData.value = false
                questionLiveData.value = questionAnswerStore.state.question
                previewLiveData.value = questionAnswerStore.state.poiPreview
                answersLiveData.value = questionAnswerStore.state.answers
            }
            // loading failed; the first page reports through the toast, later pages separately
            7 -> {
                loadingLiveData.value = false
                paginationLoadingLiveData.value = false
                // A missing page counts as 0, so both that case and page 1 use the toast; for
                // example, currentPage 3 goes to loadMoreErrorMessage.
                if ((questionAnswerStore.state.answersPage?.paginationData?.currentPage ?: 0) <= 1) {
                    toastMessage.value =
                        stringMapper.getErrorMessage(questionAnswerStore.state.error)
                } else {
                    loadMoreErrorMessage.value =
                        stringMapper.getErrorMessage(questionAnswerStore.state.error)
                }
            }
            // Fetches the question again and repeats the login check.
            9 -> {
                fetchQuestionDetails()
                requestInitialLoad()
            }
            // message taken from a string resource
            12 -> {
                errorMessage.value = stringMapper.getString(R.string.question_answer_error)
            }
            13 -> {
                errorMessage.value = stringMapper.getErrorMessage(questionAnswerStore.state.error)
            }
        }
    }

    private fun requestInitialLoad() {
        // Acts only for a user who is not logged in and whose state is marked submitted; in every
        // other case it does nothing.
        if (!userAccountStore.isLoggedIn && questionAnswerStore.state.submitted) {
            questionAnswerActor.openLogin()
            // result code reported to the view
            resultCodeEvent.value = 1019
        }
    }

    override fun onCleared() {
        flux.removeListener(this)
        super.onCleared()
    }

    /**
     * Needs answersPage to be loaded, because !! throws otherwise. When nextPage is null, nothing
     * is requested and the pagination flag stays as it was.
     */
    fun loadNextPage() {
        val answersPage = questionAnswerStore.state.answersPage!!
        val nextPageNumber = answersPage.paginationData.nextPage?.toInt()
        nextPageNumber?.let {
            paginationLoadingLiveData.value = true
            // Also needs the question itself to be loaded; the outcome arrives later as event 6 or
            // 7.
            questionAnswerActor.fetchQuestionDetail(questionAnswerStore.state.question!!.id, nextPageNumber)
        }
    }

    fun getAnswers(): LiveData<List<PoiAnswerEntity>> {
        return answersLiveData
    }

    /**
     * Uses the loaded question's id and falls back to questionId; if both are null, the !! throws.
     * The loading flag stays set until event 6 or 7 clears it.
     */
    fun fetchQuestionDetails() {
        loadingLiveData.value = true
        questionAnswerActor.fetchQuestionDetail(
            questionAnswerStore.state.question?.id ?: questionAnswerStore.state.questionId!!
        )
    }

    fun getResultCodeEvent(): LiveData<Int> {
        return resultCodeEvent
    }

    fun getToastMessage(): LiveData<String> {
        return toastMessage
    }

    fun getLoadingState(): LiveData<Boolean> {
        return loadingLiveData
    }

    fun getErrorMessage(): LiveData<String> {
        return errorMessage
    }

    fun getLoadMoreErrorMessage(): LiveData<String> {
        return loadMoreErrorMessage
    }

    fun getPaginationLoading(): LiveData<Boolean> {
        return paginationLoadingLiveData
    }

    /**
     * Reading through questionLazy makes the first call start the fetch.
     */
    fun getQuestion(): MutableLiveData<PoiQuestionEntity> {
        return questionLazy.value
    }

    fun getPreview(): LiveData<PoiEntity.Preview> {
        return previewLiveData
    }

    fun onAddAnswerClick() {
        questionAnswerActor.openSubmitAnswer(questionAnswerStore.state.question!!)
    }

    fun onAnswerClick(answer: PoiAnswerEntity) {
        // Flags the answer and logs the same id to analytics on every click, without checking for
        // a result.
        questionAnswerActor.flagAnswer(answer.id)
        mapAndroidAnalyticsManager.logAnswerFlagged(answer.id)
    }

    fun onProfileClick(profile: ProfileSummaryEntity) {
        profileActor.openGeneralProfile(profile.id)
    }

    fun onBackClick() {
        appNavigationActionCreator.navigateBack()
    }

    /**
     * Needs a loaded question; flags it and logs the same id.
     */
    fun voteQuestion() {
        questionAnswerStore.state.question!!.id.let {
            questionAnswerActor.flagQuestion(it)
            mapAndroidAnalyticsManager.logQuestionFlagged(it)
        }

    }

    fun onQuestionProfileClick() {
        // Does nothing when the question has no profile or the profile has no id.
        questionAnswerStore.state.question!!.profile?.let { profile ->
            profile.id?.let {
                profileActor.openGeneralProfile(it)
            }
        }
    }

    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        // Events from any other store are ignored.
        when (storeChangeEvent.storeId) {
            // events of the question-answer store
            6800 -> handleStoreChange(storeChangeEvent.type)
        }
    }
}
