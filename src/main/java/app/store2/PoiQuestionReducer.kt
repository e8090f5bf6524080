/*
 * Keeps the PoiQuestionState for a place's question-and-answer screens. Opening actions set the
 * place id, the question or the question id, and clear stale page info. Success actions merge
 * paginated questions or answers into the held lists. Error actions store the exception, and
 * submit successes set the submitted flag. Most branches call notifyChange with a distinct code,
 * so listeners can tell which change happened. Page 1 replaces a list and later pages append to
 * it, so pages must arrive in order after a first page.
 */
package app.store2

import app.action.BaladAction
import app.core.StoreDispatcher
import app.store.PoiQuestionState
import app.util.insertAll
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.poi.questionanswer.PoiAnswersPaginatedEntity
import ir.obredex.domain.entity.poi.questionanswer.PoiQuestionEntity
import ir.obredex.domain.entity.poi.questionanswer.PoiQuestionsPaginatedEntity

class PoiQuestionReducer(dispatcher: StoreDispatcher) : BaseStore(dispatcher, 6800), PoiQuestionStateHolder {
    override var state: PoiQuestionState = PoiQuestionState()
        private set
    override fun handleAction(action: BaladAction<*>) {
        when (action.type) {
            "ACTION_OPEN_POI_QUESTIONS" -> {
                // Only the page info is cleared; the old questions list stays until a page-1
                // result replaces it.
                state = state.copy(
                        poiId = action.payload as String,
                        questionsPage = null
                )
                notifyChange(2)
            }
            "ACTION_POI_QUESTION_ANSWER_LOGIN_OPENED" -> {
                // This resets submitted without notifying listeners.
                state = state.copy(
                        submitted = false
                )
            }
            "ACTION_OPEN_POI_QUESTION_DETAIL" -> {
                // The held answers list is kept until the next page-1 detail result replaces it.
                state = state.copy(
                        question = action.payload as PoiQuestionEntity,
                        answersPage = null
                )
                notifyChange(5)
            }
            "ACTION_OPEN_POI_QUESTION_DETAIL_WITH_ID" -> {
                // The question and poiPreview are cleared here because the detail success result
                // supplies both for this id.
                state = state.copy(
                        question = null,
                        poiPreview = null,
                        questionId = action.payload as String,
                        answersPage = null
                )
                notifyChange(5)
            }
            "ACTION_OPEN_POI_SUBMIT_ANSWER" -> {
                // Page info and lists are left untouched; only the question being answered
                // changes.
                state = state.copy(
                        question = action.payload as PoiQuestionEntity
                )
                notifyChange(1)
            }
            "ACTION_OPEN_POI_SUBMIT_QUESTION" -> {
                state = state.copy(
                        poiId = action.payload as String
                )
                notifyChange(2)
            }
            "ACTION_GET_POI_QUESTIONS_SUCCESS" -> {
                // For example, 10 held questions plus a page 2 of 10 gives 20, while a page 1 of
                // 10 gives just those 10.
                val paginationData = action.payload as PoiQuestionsPaginatedEntity
                // The first page replaces the list, later pages are appended
                val questionsPaginatedEntity =
                        if (paginationData.paginationData.currentPage == 1) paginationData.questions
                        else state.questions.insertAll(state.questions.size, paginationData.questions)
                // poiPreview is overwritten by every page, not only the first.
                state = state.copy(
                        poiPreview = paginationData.poiPreview,
                        questions = questionsPaginatedEntity,
                        questionsPage = paginationData
                )
                notifyChange(3)
            }
            "ACTION_GET_POI_QUESTIONS_ERROR" -> {
                // All error actions write to the same error field. The notify code tells listeners
                // which request failed.
                state = state.copy(
                        error = action.payload as BaladException
                )
                notifyChange(4)
            }
            "ACTION_GET_POI_QUESTION_DETAIL_SUCCESS" -> {
                val paginationData = action.payload as PoiAnswersPaginatedEntity
                // Null answers count as empty, so a page 1 with no answers clears the list.
                val question = paginationData.questionEntity
                val poiPreview = paginationData.poiPreview
                val answers =
                        if (paginationData.paginationData.currentPage == 1) question.answers ?: emptyList()
                        else {
                            state.answers.insertAll(
                                    state.answers.size,
                                    question.answers ?: emptyList()
                            )
                        }
                // Taking the question from the payload fills it in after the by-id open has
                // cleared it.
                state = state.copy(
                        question = question,
                        poiPreview = poiPreview,
                        answers = answers,
                        answersPage = paginationData
                )
                notifyChange(6)
            }
            "ACTION_GET_POI_QUESTION_DETAIL_ERROR" -> {
                // A detail failure keeps the previous answers and page info.
                state = state.copy(
                        error = action.payload as BaladException
                )
                notifyChange(7)
            }
            "ACTION_SUBMIT_POI_QUESTION_ERROR" -> {
                // A failed question submission leaves submitted unchanged.
                state = state.copy(
                        error = action.payload as BaladException
                )
                notifyChange(10)
            }

            "ACTION_POI_QUESTION_ANSWER_FLAG_ERROR" -> {
                // A failed flag stores its error like the other requests.
                state = state.copy(
                        error = action.payload as BaladException
                )
                notifyChange(13)
            }
            "ACTION_POI_QUESTION_ANSWER_FLAG_SUCCESS" -> {
                // A successful flag changes no state; it only notifies.
                notifyChange(12)
            }
            "ACTION_SUBMIT_POI_ANSWER_ERROR" -> {
                // A failed answer submission leaves submitted unchanged.
                state = state.copy(
                        error = action.payload as BaladException
                )
                notifyChange(8)
            }
            "ACTION_SUBMIT_POI_ANSWER_SUCCESS" -> {
                // submitted stays true until a login-opened action clears it.
                state = state.copy(
                        submitted = true
                )
                notifyChange(9)
            }
            "ACTION_SUBMIT_POI_QUESTION_SUCCESS" -> {
                // Question and answer submissions share the submitted flag but use different
                // notify codes.
                state = state.copy(
                        submitted = true
                )
                notifyChange(11)
            }
        }
    }
}
