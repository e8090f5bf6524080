/*
 * Drives a place's questions and answers: flagging, paged lists, submitting, and navigation. Each
 * network method runs a repository Rx source on the io scheduler, switches to the Android main
 * thread, and dispatches a success action with the result or an error action with the throwable
 * converted by ErrorMapper.toBaladException. The open methods and openLogin do no I/O and dispatch
 * a single action carrying their argument. No disposable is kept, and none of these methods
 * dispatches a start-loading action.
 */
package action.poi

import app.action.BaseActor
import app.action.BaladAction
import app.core.ErrorMapper
import app.core.PoiRepository
import app.core.StoreDispatcher
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.poi.questionanswer.PoiAnswersPaginatedEntity
import ir.obredex.domain.entity.poi.questionanswer.PoiQuestionEntity
import ir.obredex.domain.entity.poi.questionanswer.PoiQuestionsPaginatedEntity

class PoiQuestionActor(dispatcher: StoreDispatcher, private val poiRepository: PoiRepository, private val domainErrorMapper: ErrorMapper) : BaseActor(dispatcher) {
    /**
     * The Completable has no payload, so the success action carries null and does not name the
     * flagged answer.
     */
    fun flagAnswer(answerId: String) {
        poiRepository
                .flagAnswer(answerId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : io.reactivex.CompletableObserver {
                    override fun onSubscribe(d: io.reactivex.disposables.Disposable) {}
                    override fun onComplete() {
                        dispatch(BaladAction("ACTION_POI_QUESTION_ANSWER_FLAG_SUCCESS", null))
                    }

                    override fun onError(e: Throwable) {
                        dispatch(BaladAction("ACTION_POI_QUESTION_ANSWER_FLAG_ERROR", domainErrorMapper.toBaladException(e)))
                    }
                })
    }

    /**
     * Uses the same success and error action names as flagAnswer, so an action alone does not tell
     * whether a question or an answer was flagged.
     */
    fun flagQuestion(questionId: String) {
        poiRepository
                .flagQuestion(questionId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : io.reactivex.CompletableObserver {
                    override fun onSubscribe(d: io.reactivex.disposables.Disposable) {}
                    override fun onComplete() {
                        dispatch(BaladAction("ACTION_POI_QUESTION_ANSWER_FLAG_SUCCESS", null))
                    }

                    override fun onError(e: Throwable) {
                        dispatch(BaladAction("ACTION_POI_QUESTION_ANSWER_FLAG_ERROR", domainErrorMapper.toBaladException(e)))
                    }
                })
    }

    /**
     * page defaults to 1, so the first call needs only poiId; later pages are asked for by passing
     * the next number. The paginated result is dispatched whole, with no poiId attached.
     */
    fun fetchQuestions(poiId: String, page: Int = 1) {
        poiRepository
                .fetchQuestions(poiId, page)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : io.reactivex.SingleObserver<PoiQuestionsPaginatedEntity> {
                    override fun onSubscribe(d: io.reactivex.disposables.Disposable) {}
                    override fun onSuccess(poiQuestionsPaginated: PoiQuestionsPaginatedEntity) {
                        dispatch(BaladAction("ACTION_GET_POI_QUESTIONS_SUCCESS", poiQuestionsPaginated))
                    }

                    override fun onError(error: Throwable) {
                        dispatch(BaladAction("ACTION_GET_POI_QUESTIONS_ERROR", domainErrorMapper.toBaladException(error)))
                    }
                })
    }

    /**
     * Same paging as fetchQuestions, but keyed by questionId and returning that question's
     * answers.
     */
    fun fetchQuestionDetail(questionId: String, page: Int = 1) {
        poiRepository
                .fetchQuestionDetail(questionId, page)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : io.reactivex.SingleObserver<PoiAnswersPaginatedEntity> {
                    override fun onSubscribe(d: io.reactivex.disposables.Disposable) {}
                    override fun onSuccess(poiAnswersPaginated: PoiAnswersPaginatedEntity) {
                        dispatch(BaladAction("ACTION_GET_POI_QUESTION_DETAIL_SUCCESS", poiAnswersPaginated))
                    }

                    override fun onError(e: Throwable) {
                        dispatch(BaladAction("ACTION_GET_POI_QUESTION_DETAIL_ERROR", domainErrorMapper.toBaladException(e)))
                    }
                })
    }

    /**
     * Only dispatches an action; it starts no login flow itself.
     */
    fun openLogin() {
        dispatch(BaladAction("ACTION_POI_QUESTION_ANSWER_LOGIN_OPENED", null))
    }

    /**
     * Carries the whole question entity, while openQuestionDetailById dispatches a different
     * action with only the id.
     */
    fun openQuestionDetail(questionEntity: PoiQuestionEntity) {
        dispatch(BaladAction("ACTION_OPEN_POI_QUESTION_DETAIL", questionEntity))
    }

    fun openQuestionDetailById(questionId: String) {
        dispatch(BaladAction("ACTION_OPEN_POI_QUESTION_DETAIL_WITH_ID", questionId))
    }

    fun openQuestions(poiId: String) {
        dispatch(BaladAction("ACTION_OPEN_POI_QUESTIONS", poiId))
    }

    /**
     * Takes the question entity, whereas openSubmitQuestion takes only the place id.
     */
    fun openSubmitAnswer(questionEntity: PoiQuestionEntity) {
        dispatch(BaladAction("ACTION_OPEN_POI_SUBMIT_ANSWER", questionEntity))
    }

    fun openSubmitQuestion(poiId: String) {
        dispatch(BaladAction("ACTION_OPEN_POI_SUBMIT_QUESTION", poiId))
    }

    /**
     * Success yields the place's Details rather than the answer alone, and that is what the
     * success action carries.
     */
    fun submitAnswer(questionId: String, answerText: String) {
        poiRepository
                .submitAnswer(questionId, answerText)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : io.reactivex.SingleObserver<PoiEntity.Details> {
                    override fun onSubscribe(d: io.reactivex.disposables.Disposable) {}
                    override fun onSuccess(poiDetails: PoiEntity.Details) {
                        dispatch(BaladAction("ACTION_SUBMIT_POI_ANSWER_SUCCESS", poiDetails))
                    }

                    override fun onError(e: Throwable) {
                        dispatch(BaladAction("ACTION_SUBMIT_POI_ANSWER_ERROR", domainErrorMapper.toBaladException(e)))
                    }
                })
    }

    /**
     * Like submitAnswer, the success action carries the place's Details, not the new question.
     */
    fun submitQuestion(poiId: String, questionText: String) {
        poiRepository
                .submitQuestion(poiId, questionText)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : io.reactivex.SingleObserver<PoiEntity.Details> {
                    override fun onSubscribe(d: io.reactivex.disposables.Disposable) {}
                    override fun onSuccess(poiDetails: PoiEntity.Details) {
                        dispatch(BaladAction("ACTION_SUBMIT_POI_QUESTION_SUCCESS", poiDetails))
                    }

                    override fun onError(e: Throwable) {
                        dispatch(BaladAction("ACTION_SUBMIT_POI_QUESTION_ERROR", domainErrorMapper.toBaladException(e)))
                    }
                })
    }
}
