/*
 * Turns contribution-related user requests into store actions: each public method either
 * dispatches a BaladAction at once or runs a ContributionsApi call on the io scheduler, observes
 * it on the Android main thread, and dispatches a success or error action carrying the result or
 * the Throwable. Loading filters leads straight into loading the first page of contributions. The
 * only shared state, subscription, tracks the retrying skip request started by
 * loadContributionsIfIdle. A second call while that request runs does nothing, and
 * disposeSubscription can cancel it. Reads from the stores (title, isLoadingMore, isLoggedIn)
 * decide whether work starts or retries.
 */
package contribute

import app.action.BaladAction
import app.action.BaseActor
import app.core.ContributionsApi
import app.core.NavigationDataSource
import app.core.StoreDispatcher
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.CompletableSource
import io.reactivex.Flowable
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import ir.obredex.domain.entity.ContributeYesNoQuestionEntity
import ir.obredex.domain.entity.contributions.ContributeMoreEntity
import ir.obredex.domain.entity.contributions.ContributeMoreType
import ir.obredex.domain.entity.contributions.ContributeRecommendEntity
import ir.obredex.domain.entity.contributions.ContributionFilterEntity
import ir.obredex.domain.entity.contributions.ContributionsPaginatedEntity
import ir.obredex.domain.entity.exception.NetworkException
import ir.obredex.domain.entity.exception.ServerException
import ir.obredex.domain.entity.exception.TimeoutException
import logging.Logger
import app.store2.ContributionsStore
import app.store2.UserAccountStore
import app.util.ServerExceptionUtils
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import retrofit2.HttpException

class ContributionsActor(
    dispatcher: StoreDispatcher,
    private val contributionsRepository: ContributionsApi,
    private val userAccountStore: UserAccountStore,
    private val contributionStore: ContributionsStore,
    private val analyticsManager: NavigationDataSource
) : BaseActor(dispatcher) {

    /**
     * Holds the in-flight skip chain from loadContributionsIfIdle; non-null and not disposed means
     * a request or its retry timer is running. Both subscribe callbacks of that chain and
     * disposeSubscription reset it to null.
     */
    private var subscription: Disposable? = null

    fun submitYesNoAnswer(questionDetails: ContributeYesNoQuestionEntity) {
        contributionsRepository.submitYesNoAnswer(questionDetails)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CompletableObserver {
                // onSubscribe drops the Disposable, so this request and the other one-shot
                // requests below cannot be cancelled through disposeSubscription.
                override fun onSubscribe(d: Disposable) {}
                override fun onError(e: Throwable) {
                    dispatch(BaladAction("ACTION_CONTRIBUTE_ANSWER_YES_NO_QUESTION_ERROR", e))
                }

                override fun onComplete() {
                    // The success payload is the submitted question itself, not anything returned
                    // by the server.
                    dispatch(BaladAction("ACTION_CONTRIBUTE_ANSWER_YES_NO_QUESTION_SUCCESS", questionDetails))
                }
            })
    }

    fun setTempYesNoAnswer(question: ContributeYesNoQuestionEntity) {
        dispatch(BaladAction("ACTION_CONTRIBUTE_TEMP_ANSWER_YES_NO_QUESTION", question))
    }

    /**
     * Cancels only the loadContributionsIfIdle chain, including any pending 60-second retry timer.
     * Clearing the field lets the next loadContributionsIfIdle call start a fresh request.
     */
    fun disposeSubscription() {
        subscription?.dispose()
        subscription = null
    }

    fun consumeContributeMore(contributeMoreType: String?) {
        dispatch(BaladAction("ACTION_CONSUME_CONTRIBUTE_MORE", contributeMoreType))
    }

    fun consumeOwnerMetadata() {
        dispatch(BaladAction("ACTION_CONTRIBUTE_CONSUME_OWNER_METADATA", null))
    }

    fun deleteRecommend(recommendId: String) {

        contributionsRepository.fetchRecommendationsByCategory(recommendId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<List<ContributeRecommendEntity>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onError(e: Throwable) {
                    // The error payload pairs the id with the Throwable, so the receiver can tell
                    // which recommendation failed.
                    dispatch(BaladAction("ACTION_CONTRIBUTES_RECOMMEND_DELETE_ERROR", recommendId to e))
                }

                override fun onSuccess(recommends: List<ContributeRecommendEntity>) {
                    dispatch(BaladAction("ACTION_CONTRIBUTES_RECOMMEND_DELETED", recommends))
                }
            })
    }

    fun deleteImage(imageId: String) {
        contributionsRepository.dismissRecommendation(imageId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CompletableObserver {
                override fun onSubscribe(d: Disposable) {}
                override fun onError(e: Throwable) {
                    dispatch(BaladAction("ACTION_CONTRIBUTE_IMAGE_DELETE_ERROR", e))
                }

                override fun onComplete() {
                    dispatch(BaladAction("ACTION_CONTRIBUTE_IMAGE_DELETE_SUCCESS", null))
                }
            })
    }

    fun getContributeMore(slug: String?, @ContributeMoreType contributeMoreType: String) {
        contributionsRepository.fetchContributeMore(slug, contributeMoreType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ContributeMoreEntity> {
                override fun onSubscribe(d: Disposable) {}
                override fun onError(e: Throwable) {
                    dispatch(BaladAction("ACTION_GET_CONTRIBUTE_MORE_ERROR", e))
                }

                override fun onSuccess(contributeMoreEntity: ContributeMoreEntity) {
                    dispatch(BaladAction("ACTION_GET_CONTRIBUTE_MORE_RECEIVED", contributeMoreEntity))
                }
            })
    }

    fun loadRecommends() {
        contributionsRepository.fetchRecommendations()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<List<ContributeRecommendEntity>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onError(e: Throwable) {
                    dispatch(BaladAction("ACTION_CONTRIBUTES_RECOMMENDS_ERROR", e))
                }

                override fun onSuccess(recommends: List<ContributeRecommendEntity>) {
                    dispatch(BaladAction("ACTION_CONTRIBUTES_RECOMMENDS_LOADED", recommends))
                }
            })
    }

    fun loadContributions(slug: String?, page: Int) {
        contributionsRepository.fetchContributions(slug, page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ContributionsPaginatedEntity> {
                override fun onSubscribe(d: Disposable) {}
                override fun onError(e: Throwable) {
                    dispatch(BaladAction("ACTION_CONTRIBUTIONS_ERROR", e))
                }

                override fun onSuccess(contributesPaginated: ContributionsPaginatedEntity) {
                    // The success payload pairs the page with the slug it was requested for, which
                    // may be null.
                    dispatch(BaladAction("ACTION_CONTRIBUTIONS_LOADED", contributesPaginated to slug))
                }
            })
    }

    fun loadContributionFilters(preSelectedSlug: String?) {

        contributionsRepository.fetchContributionFilters()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<List<ContributionFilterEntity>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onError(e: Throwable) {
                    dispatch(BaladAction("ACTION_CONTRIBUTIONS_FILTERS_ERROR", e))
                }

                override fun onSuccess(contributionFilters: List<ContributionFilterEntity>) {
                    dispatch(BaladAction("ACTION_CONTRIBUTIONS_FILTERS_LOADED", contributionFilters))
                    // Filters are dispatched first, then page 1 is requested for the preselected
                    // slug, or for the first filter's slug when none was given. That fallback
                    // needs a non-empty list. A preselected slug is used even if no filter has it;
                    // the check below only logs that case.
                    loadContributions(preSelectedSlug ?: contributionFilters[0].slug, 1)

                    if (preSelectedSlug != null) {
                        if (!contributionFilters.map { it.slug }.contains(preSelectedSlug)) {
                            Logger.e(IllegalStateException("Pre selected Slug is not exist in contribution filters."))
                        }
                    }
                }
            })
    }

    fun notifyContributeSuccess(token: String) {
        dispatch(BaladAction("ACTION_CONTRIBUTE_SUCCESS", token))
    }

    fun triggerContributeMore(@ContributeMoreType contributeMoreType: String?): Boolean {
        // Returns true only when a type is given, the store is not already loading more, and the
        // user is logged in. For example, a null type or isLoadingMore being true returns false
        // with no analytics event and no dispatch.
        if (contributeMoreType != null && !contributionStore.isLoadingMore && userAccountStore.isLoggedIn) {
            analyticsManager.logContributeMoreTrigger(contributeMoreType)
            dispatch(BaladAction("ACTION_CONTRIBUTE_MORE_TRIGGER", null))
            return true
        }
        return false
    }

    fun exitToPoi(poi: Int) {
        dispatch(BaladAction("ACTION_CONTRIBUTIONS_EXIT_TO_POI", poi))
    }

    fun loadContributionsIfIdle() {
        // A live, undisposed subscription means a skip request is still running or waiting to
        // retry, so this call is ignored.
        if (subscription?.isDisposed == false) {
            // request is already in progress
        } else {
            // defer calls skipContributionIfNeeded on every subscription, so each retry re-reads
            // the store's title and sends a fresh request. Because of observeOn, the final
            // callbacks that clear subscription run on the main thread.
            subscription = Completable.defer { skipContributionIfNeeded() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { consumeOwnerMetadata() }
                .retryWhen { errors ->
                    errors.zipWith(Flowable.range(1, 10), BiFunction<Throwable, Int, Pair<Throwable, Int>> { t1, t2 -> t1 to t2 })
                        .flatMap { pair ->
                            val (error, retryCount) = pair
                            // Each error is paired with the next count from Flowable.range(1, 10),
                            // and the branches choose to stop or retry. An empty title cancels
                            // with CancellationException, and an unauthorized ServerException
                            // stops at once. A retryable error with a count under 10 waits 60
                            // seconds, then resubscribes. Worked case: the first failure gets
                            // count 1 and retries after 60 seconds. The tenth failure falls to the
                            // last branch and ends with that error, so there are at most nine
                            // retries and 540 seconds of waiting.
                            val user = contributionStore.title
                            if (user.isNullOrEmpty()) {
                                Flowable.error<Long>(CancellationException())
                            } else if (error is ServerException && ServerExceptionUtils.isUnauthorized(error)) {
                                consumeOwnerMetadata()
                                Flowable.error<Long>(error)
                            } else if (isRetryableError(error) && retryCount < 10) {
                                // retry after a fixed 60 second delay while under the retry limit
                                Flowable.timer(60, TimeUnit.SECONDS)
                            } else {
                                consumeOwnerMetadata()
                                Flowable.error<Long>(error)
                            }
                        }
                }
                .subscribe({ subscription = null }, { subscription = null })
        }
    }

    /**
     * Network failures, timeouts and IOException are treated as transient. A ServerException also
     * counts when ServerExceptionUtils.isServerError holds or its cause is an IOException. An
     * HttpException counts only with a code from 500 to 599, so 503 retries but 404 does not.
     * Anything else returns false and stops the retry loop.
     */
    private fun isRetryableError(e: Throwable): Boolean {
        when (e) {
            is NetworkException -> return true
            is ServerException -> if (ServerExceptionUtils.isServerError(e) || e.cause is IOException) {
                return true
            }
            is TimeoutException, is IOException -> return true
            is HttpException -> if (e.code() in 500..599) {
                return true
            }
        }
        return false
    }

    private fun skipContributionIfNeeded(): CompletableSource {
        // With no title in the contribution store there is nothing to skip, so the Completable
        // finishes at once. Otherwise the title is sent to skipContribution. The retry handler
        // checks the same empty title to cancel.
        val user = contributionStore.title
        return when {
            user.isNullOrEmpty() -> Completable.complete()
            else -> contributionsRepository.skipContribution(user)
        }
    }
}
