/*
 * Turns user and deep-link events about points of interest into store actions. Each public method
 * dispatches a BaladAction, made of a string type and a payload, through the BaseActor dispatcher,
 * often before and after one or more repository requests. PoiRepository calls are RxJava Singles
 * or Completables subscribed on the io scheduler and mostly observed on the main-thread scheduler.
 * SearchBundleRepository calls run as coroutines in the provided scope and return a Result that is
 * checked for Success or Failed. Preview and detail loads are paired with a navigation-details
 * request, started either alongside them or after them. Many errors pass through ErrorMapper
 * before dispatch, while some paths dispatch the raw Throwable.
 */
package action.poi

import io.reactivex.schedulers.Schedulers
import io.reactivex.CompletableObserver
import io.reactivex.Single
import io.reactivex.SingleObserver
import schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.action.BaseActor
import app.action.BaladAction
import app.core.ErrorMapper
import app.core.NavigationDataSource
import app.core.PoiRepository
import app.core.SearchBundleRepository
import app.core.StoreDispatcher
import app.dispatch.ScopeProvider
import app.mapui.entityToPoint
import app.mapui.pointToEntity
import app.search.modules.PoiSearchItem
import app.search.modules.SearchTitleItemOne
import logging.Logger
import ir.obredex.domain.entity.CameraPosition
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.bundle.BundleRequestEntity
import ir.obredex.domain.entity.poi.DeleteCausesEntity
import ir.obredex.domain.entity.poi.PoiActionError
import ir.obredex.domain.entity.poi.PoiClickActionMeta
import ir.obredex.domain.entity.poi.PoiDeleteRequestEntity
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.poi.PoiExtraEntity
import ir.obredex.domain.entity.poi.PoiRequestEntity
import ir.obredex.domain.entity.poi.PointNavigationDetailEntity
import ir.obredex.domain.entity.poi.QuestionAndMessageEntity
import ir.obredex.domain.entity.search.SearchPoiBundleEntity
import io.reactivex.observers.DisposableSingleObserver
import kotlinx.coroutines.launch

/**
 * Holds no mutable state of its own, and every outcome leaves through dispatch. poiRepository
 * serves the Rx requests and newPoiRepository the coroutine-based bundle and ObbeVia fetches.
 * domainErrorMapper converts throwables, mapAndroidAnalyticsManager is used only for search-source
 * tracking, and scope supplies the coroutine scope for launches.
 */
class PoiActor(
  dispatcher: StoreDispatcher,
  private val poiRepository: PoiRepository,
  private val newPoiRepository: SearchBundleRepository,
  private val domainErrorMapper: ErrorMapper,
  private val mapAndroidAnalyticsManager: NavigationDataSource,
  private val scope: ScopeProvider,
) : BaseActor(dispatcher) {
  /**
   * Dispatches the pin action twice: once right away, and again from the success callback after
   * the preview arrives. Both coordinates are read with !!, so an entity without a location throws
   * NullPointerException here. By then the click action is already dispatched and both requests
   * have started. The given disposable tracks only the preview request, because onPoiClicked
   * passes null for navigation details.
   */
  fun showPoiOnMap(poiEntity: PoiEntity, userOrigin: LatLngEntity?, disposable: CompositeDisposable? = null) {
    onPoiClicked(PoiClickActionMeta(poiEntity, userOrigin), disposable, {
      dispatch(BaladAction("ACTION_POI_PIN_NEEDED", poiEntity))
    })
    // Zoom 17 matches focusPoi and loadPoiDeepLink, whereas onSearchPoiClicked uses 15.
    val cameraUpdate = CameraPosition(
        latitude = poiEntity.location?.latitude()!!,
        longitude = poiEntity.location?.longitude()!!,
        zoom = 17.0)
    dispatch(BaladAction("ACTION_TARGET_CAMERA_UPDATE", cameraUpdate))
    dispatch(BaladAction("ACTION_POI_PIN_NEEDED", poiEntity))
  }

  /**
   * isBackground is forwarded as the isAdditionalInfoReported flag of openPoiDetails. The camera
   * update and pin are dispatched without waiting for any request. The same !! rule applies: a
   * null location throws after openPoiDetails has already dispatched its actions and started its
   * requests.
   */
  fun focusPoi(poiEntity: PoiEntity, userOrigin: LatLngEntity?, disposable: CompositeDisposable? = null, isBackground: Boolean = false) {
    openPoiDetails(poiEntity, userOrigin, disposable, isBackground)
    val cameraUpdate = CameraPosition(
        latitude = poiEntity.location?.latitude()!!,
        longitude = poiEntity.location?.longitude()!!,
        zoom = 17.0)
    dispatch(BaladAction("ACTION_TARGET_CAMERA_UPDATE", cameraUpdate))
    dispatch(BaladAction("ACTION_POI_PIN_NEEDED", poiEntity))
  }

  /**
   * Builds a minimal Preview from just the id and coordinates and dispatches it as the click
   * payload at once, so the store gets an entity with the known location before the network
   * answers. The fetched preview follows under ACTION_POI_PREVIEW_DATA_RECEIVED. The preview and
   * navigation-details requests run in parallel, and neither is added to a disposable.
   */
  fun showPoiFromOrigin(poiId: String, poiOrigin: LatLngEntity, userOrigin: LatLngEntity?) {
    val point = entityToPoint(poiOrigin)
    val poiEntity = PoiEntity.Preview(id = poiId, location = point)
    dispatch(BaladAction("ACTION_POI_CLICKED", PoiClickActionMeta(poiEntity, userOrigin)))
    // The second argument is null here, where onSearchPoiClicked passes its search session.
    poiRepository.getPoiPreview(poiId, null)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThreadScheduler())
        .subscribe(object : SingleObserver<PoiEntity.Preview> {
          override fun onSubscribe(d: Disposable) {}

          // A successful preview dispatches its data and then a pin request. A failure is reported
          // with the poiId that was passed in.
          override fun onSuccess(poiPreviewEntity: PoiEntity.Preview) {
            dispatch(BaladAction("ACTION_POI_PREVIEW_DATA_RECEIVED", poiPreviewEntity))
            dispatch(BaladAction("ACTION_POI_PIN_NEEDED", poiPreviewEntity))
          }

          override fun onError(e: Throwable) {
            val cause = domainErrorMapper.toBaladException(e)
            val action = PoiActionError(cause, poiId)
            dispatch(BaladAction("ACTION_POI_ERROR_RECEIVED", action))
          }
        })

    requestNavigationDetails(poiId, poiOrigin, userOrigin, null)
  }

  /**
   * Shared navigation-details request. poiLocation may be null, for example when the entity has no
   * location, and is handed to the repository as is. Failures dispatch the raw Throwable rather
   * than a mapped exception. With a null disposable the subscription is not tracked.
   */
  private fun requestNavigationDetails(
    id: String,
    poiLocation: LatLngEntity?,
    userOriginForBackend: LatLngEntity?,
    disposable: CompositeDisposable?,
  ) {
    poiRepository.getNavigationDetails(id, poiLocation, userOriginForBackend)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThreadScheduler())
        .subscribe(object : SingleObserver<PointNavigationDetailEntity> {
          override fun onSubscribe(d: Disposable) {
            disposable?.add(d)
          }

          override fun onSuccess(poiNavigationEntity: PointNavigationDetailEntity) {
            dispatch(BaladAction("ACTION_POI_NAVIGATION_DETAILS_RECEIVED", poiNavigationEntity))
          }

          override fun onError(exception: Throwable) {
            dispatch(BaladAction("ACTION_POI_NAVIGATION_DETAILS_ERROR", exception))
          }
        })
  }

  /**
   * The open action carries a Pair of the entity and the flag. An entity that is already Details
   * triggers no request at all, not even navigation details. Any other subtype gets a loading
   * action, a details fetch with false as the second argument, and a parallel navigation-details
   * request. Both requests are tracked by the disposable when it is not null.
   */
  fun openPoiDetails(poiEntity: PoiEntity, userOrigin: LatLngEntity?, disposable: CompositeDisposable?, isAdditionalInfoReported: Boolean) {
    dispatch(BaladAction("ACTION_POI_OPEN_DETAILS_CLICKED", poiEntity to isAdditionalInfoReported))
    if (poiEntity !is PoiEntity.Details) {
      dispatch(BaladAction("ACTION_POI_DETAILS_START_LOADING", poiEntity))
      poiRepository.getPoiDetails(poiEntity.id, false)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThreadScheduler())
          .subscribe(object : SingleObserver<PoiEntity.Details> {
            override fun onSubscribe(d: Disposable) {
              disposable?.add(d)
            }

            override fun onSuccess(poiEntity: PoiEntity.Details) {
              dispatch(BaladAction("ACTION_POI_DETAILS_RECEIVED", poiEntity))
            }

            // poiEntity here is the method parameter, because the onSuccess parameter of the same
            // name is not in scope, so the error carries the id that was requested.
            override fun onError(e: Throwable) {
              val cause = domainErrorMapper.toBaladException(e)
              val action = PoiActionError(cause, poiEntity.id)
              dispatch(BaladAction("ACTION_POI_DETAILS_ERROR_RECEIVED", action))
            }
          })

      requestNavigationDetails(poiEntity.id, poiEntity.location?.let { pointToEntity(it) }, userOrigin, disposable)
    }
  }

  /**
   * success runs only after the preview payload has been dispatched, and never on error. The click
   * action is dispatched before either request starts.
   */
  fun onPoiClicked(clickMeta: PoiClickActionMeta, disposable: CompositeDisposable?, success: (() -> Unit)? = null) {
    dispatch(BaladAction("ACTION_POI_CLICKED", clickMeta))
    poiRepository
        .getPoiPreview(clickMeta.poi.id, null)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThreadScheduler())
        .subscribe(object : SingleObserver<PoiEntity.Preview> {
          override fun onSubscribe(d: Disposable) {
            disposable?.add(d)
          }

          override fun onSuccess(poiPreviewEntity: PoiEntity.Preview) {
            dispatch(BaladAction("ACTION_POI_PREVIEW_DATA_RECEIVED", poiPreviewEntity))
            success?.invoke()
          }

          override fun onError(e: Throwable) {
            val cause = domainErrorMapper.toBaladException(e)
            val action = PoiActionError(cause, clickMeta.poi.id)
            dispatch(BaladAction("ACTION_POI_ERROR_RECEIVED", action))
          }
        })

    // Navigation details use the clicked entity's location, converted with pointToEntity, and a
    // null disposable, so the caller's disposable cannot cancel this request.
    requestNavigationDetails(clickMeta.poi.id, clickMeta.poi.location?.let { pointToEntity(it) }, clickMeta.userOrigin, null)
  }

  fun onBackPressed() {
    // The payload is a fresh Any() rather than the null used by the other payload-less actions
    // here.
    dispatch(BaladAction("ACTION_BACK_PRESSED", Any()))
  }

  fun onPoiRemoveClicked() {
    dispatch(BaladAction("ACTION_POI_REMOVE_CLICKED", null))
  }

  fun showAllPtTripTimings() {
    dispatch(BaladAction("ACTION_SHOW_ALL_PT_TRIP_TIMINGS", null))
  }

  /**
   * Result values that are neither Success nor Failed dispatch nothing. This error payload is the
   * raw exception, while loadMoreObbeVia maps it.
   */
  fun onShowAllObbeViaClicked() {
    dispatch(BaladAction("ACTION_SUGGESTED_RESTAURANTS_OPEN", null))
    // The open action is dispatched synchronously before the coroutine starts, so it always comes
    // before the receive or error action.
    scope.scope.launch {
      val result = newPoiRepository.fetchObbeVia()
      if (result is Result.Success) {
        dispatch(BaladAction("ACTION_SUGGESTED_RESTAURANTS_RECEIVE", result.data))
      }
      if (result is Result.Failed) {
        dispatch(BaladAction("ACTION_SUGGESTED_RESTAURANTS_ERROR", result.exception))
      }
    }
  }

  fun onPoiPreviewShowing() {
    dispatch(BaladAction("ACTION_POI_PREVIEW_SHOWING", null))
  }

  /**
   * Fetches details with true as the second argument, where openPoiDetails passes false.
   * Navigation details are requested only after details succeed and use the fetched entity's id
   * and location, so a failed load produces no navigation request. Failures share
   * ACTION_POI_DETAILS_ERROR_RECEIVED with openPoiDetails.
   */
  fun restorePoi(poiEntity: PoiEntity, userOrigin: LatLngEntity?, disposable: CompositeDisposable?) {
    dispatch(BaladAction("ACTION_POI_RESTORE_START_LOADING", poiEntity))
    poiRepository.getPoiDetails(poiEntity.id, true)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThreadScheduler())
        .subscribe(object : SingleObserver<PoiEntity.Details> {
          override fun onSubscribe(d: Disposable) {
            disposable?.add(d)
          }

          override fun onSuccess(poiEntity: PoiEntity.Details) {
            dispatch(BaladAction("ACTION_POI_RESTORE_FINISHED", poiEntity))
            requestNavigationDetails(poiEntity.id, poiEntity.location?.let { pointToEntity(it) }, userOrigin, disposable)
          }

          // poiEntity here is the argument passed to restorePoi, not the fetched entity.
          override fun onError(e: Throwable) {
            val cause = domainErrorMapper.toBaladException(e)
            val action = PoiActionError(cause, poiEntity.id)
            dispatch(BaladAction("ACTION_POI_DETAILS_ERROR_RECEIVED", action))
          }
        })
  }

  /**
   * The clicked item's mainText is dispatched as a title before the fetch. On success the data is
   * paired with bundleRequestEntity, the same action and payload shape that getBundleResult
   * produces.
   */
  fun searchPoiBundleClicked(searchPoiBundleEntity: SearchPoiBundleEntity, bundleRequestEntity: BundleRequestEntity, userOrigin: LatLngEntity?, searchSession: String) {
    dispatch(BaladAction("ACTION_SEARCH_ITEM_CLICKED", SearchTitleItemOne(searchPoiBundleEntity.mainText)))
    scope.scope.launch {
      val result = newPoiRepository.searchPoiBundle(searchPoiBundleEntity, userOrigin, searchSession)
      if (result is Result.Success) {
        dispatch(BaladAction("ACTION_SEARCH_POI_BUNDLE_RECEIVE", result.data to bundleRequestEntity))
      }
      if (result is Result.Failed) {
        dispatch(BaladAction("ACTION_SEARCH_POI_BUNDLE_ERROR", domainErrorMapper.toBaladException(result.exception)))
      }
    }
  }

  /**
   * Runs three steps in sequence. The preview is fetched with the search session, the click action
   * is dispatched from it on the main thread, and then navigation details are fetched for the
   * token and the preview's location. The preview data action comes last, after navigation details
   * succeed or fail, so the actions arrive in a different order than in onPoiClicked. A preview
   * failure skips navigation details and goes straight to onError. The returned
   * DisposableSingleObserver is not stored.
   */
  fun onSearchPoiClicked(searchPoiRequest: PoiRequestEntity.Search, userOrigin: LatLngEntity?, searchSession: String) {
    dispatch(BaladAction(
        "ACTION_SEARCH_ITEM_CLICKED",
        PoiSearchItem(
            itemTitle = searchPoiRequest.poiTitle,
            centerPoint = searchPoiRequest.centerPoint,
            poiToken = searchPoiRequest.poiToken,
        )))
    // Tracking happens before the request, so it is recorded even when the preview fails.
    mapAndroidAnalyticsManager.trackSearchSource(searchPoiRequest.poiToken, "searchResult")
    // Each observeOn moves the step after it. The map runs on the main thread so its dispatch
    // happens there. The second observeOn moves the flatMap back to io, so the navigation request
    // is built and subscribed off the main thread.
    val previewSingle = poiRepository
        .getPoiPreview(searchPoiRequest.poiToken, searchSession)
        .observeOn(AndroidSchedulers.mainThreadScheduler())
        .map { poiPreviewEntity ->
          dispatch(BaladAction("ACTION_POI_CLICKED", PoiClickActionMeta(poiPreviewEntity, userOrigin)))
          poiPreviewEntity
        }
        .observeOn(Schedulers.io())
    // The location is copied into a new LatLngEntity from the preview's point, where the other
    // methods use pointToEntity.
    previewSingle.flatMap { poiPreviewEntity ->
      poiRepository.getNavigationDetails(
          searchPoiRequest.poiToken,
          poiPreviewEntity.location?.let { LatLngEntity(it.latitude(), it.longitude()) },
          userOrigin,
      )
          .observeOn(AndroidSchedulers.mainThreadScheduler())
          .map { navigationDetails ->
            dispatch(BaladAction("ACTION_POI_NAVIGATION_DETAILS_RECEIVED", navigationDetails))
            poiPreviewEntity
          }
          // a navigation details failure still delivers the preview
          .onErrorResumeNext {
            dispatch(BaladAction("ACTION_POI_NAVIGATION_DETAILS_ERROR", it))
            Single.just(poiPreviewEntity)
          }
    }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThreadScheduler())
        .subscribe(object : DisposableSingleObserver<PoiEntity.Preview>() {
          override fun onSuccess(poiPreviewEntity: PoiEntity.Preview) {
            dispatch(BaladAction("ACTION_POI_PREVIEW_DATA_RECEIVED", poiPreviewEntity))
            // The try block catches the NullPointerException from !! when the preview has no
            // location. The error is logged and neither the camera update nor the pin is
            // dispatched, while the preview data action above has already gone out.
            try {
              val cameraUpdate = CameraPosition(
                  latitude = poiPreviewEntity.location?.latitude()!!,
                  longitude = poiPreviewEntity.location?.longitude()!!,
                  zoom = 15.0,
              )
              dispatch(BaladAction("ACTION_TARGET_CAMERA_UPDATE", cameraUpdate))
              dispatch(BaladAction("ACTION_POI_PIN_NEEDED", poiPreviewEntity))
            } catch (e: Exception) {
              Logger.logError(e)
            }
          }

          override fun onError(e: Throwable) {
            val cause = domainErrorMapper.toBaladException(e)
            // The error uses poiToken as the id, because no entity exists when the preview fails.
            val action = PoiActionError(cause, searchPoiRequest.poiToken)
            dispatch(BaladAction("ACTION_POI_ERROR_RECEIVED", action))
          }
        })
  }


  /**
   * Completion dispatches a null payload and failure dispatches a mapped exception. The
   * subscription is not stored.
   */
  fun deletePoi(poiDeleteRequestEntity: PoiDeleteRequestEntity, poiId: String) {
    poiRepository.deletePoi(poiDeleteRequestEntity, poiId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThreadScheduler())
        .subscribe(object : CompletableObserver {
          override fun onSubscribe(d: Disposable) {}
          override fun onComplete() {
            dispatch(BaladAction("ACTION_POI_DELETE_SUBMITTED", (null)))
          }

          override fun onError(e: Throwable) {
            dispatch(BaladAction("ACTION_POI_DELETE_SUBMIT_ERROR", domainErrorMapper.toBaladException(e)))
          }
        })
  }

  /**
   * No observeOn is applied, so both callbacks run on an io thread. Nothing is dispatched to the
   * store either way: errors only print a stack trace, and success only writes a log line.
   */
  fun submitCallLog(poiId: String, type: String) {
    poiRepository.postCallLog(poiId, type)
        .subscribeOn(Schedulers.io())
        .subscribe(object : CompletableObserver {
          override fun onSubscribe(d: Disposable) {}

          override fun onError(e: Throwable) {
            e.printStackTrace()
          }

          override fun onComplete() {
            Logger.log("Call Log submitted")
          }
        })
  }

  /**
   * Makes the same repository call as contributeAnswerQuestion but reports under a different
   * action family, with no trigger action first. Errors are dispatched unmapped.
   */
  fun submitPoiAnswer(poiId: String, questionId: String, answerId: String) {
    poiRepository.submitQuestionAnswer(poiId, questionId, answerId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThreadScheduler())
        .subscribe(object : SingleObserver<QuestionAndMessageEntity> {
          override fun onSubscribe(d: Disposable) {}

          override fun onSuccess(questionMessage: QuestionAndMessageEntity) {
            dispatch(BaladAction("ACTION_POI_ANSWER_SUBMITTED_NEXT_QUESTION", questionMessage))
          }

          override fun onError(error: Throwable) {
            dispatch(BaladAction("ACTION_POI_ANSWER_SUBMIT_ERROR", error))
          }
        })
  }

  /**
   * The trigger action is dispatched before the request, so the store sees it even when submission
   * fails.
   */
  fun contributeAnswerQuestion(poiId: String, questionId: String, answerId: String) {
    dispatch(BaladAction("ACTION_CONTRIBUTE_ANSWER_QUESTION_TRIGGERED", null))
    poiRepository.submitQuestionAnswer(poiId, questionId, answerId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThreadScheduler())
        .subscribe(object : SingleObserver<QuestionAndMessageEntity> {
          override fun onSubscribe(d: Disposable) {
          }

          override fun onSuccess(questionMessage: QuestionAndMessageEntity) {
            dispatch(BaladAction("ACTION_CONTRIBUTE_ANSWER_QUESTION_SUBMITTED", questionMessage))
          }

          override fun onError(error: Throwable) {
            dispatch(BaladAction("ACTION_CONTRIBUTE_ANSWER_QUESTION_ERROR", error))
          }

        })
  }

  fun onBackToPoiPreview() {
    dispatch(BaladAction("ACTION_BACK_TO_POI_PREVIEW", null))
  }

  fun onPoiDeepLinkConsumed() {
    dispatch(BaladAction("ACTION_POI_DEEP_LINK_CONSUMED", null))
  }

  /**
   * Success carries the PoiEntity.Details returned by the repository, and errors are dispatched
   * unmapped.
   */
  fun deletePoiImage(imageId: String, imageToken: String?) {
    poiRepository.deleteImage(imageId, imageToken)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThreadScheduler())
        .subscribe(object : SingleObserver<PoiEntity.Details> {
          override fun onSubscribe(d: Disposable) {
          }

          override fun onSuccess(poiDetail: PoiEntity.Details) {
            dispatch(BaladAction("ACTION_POI_IMAGE_DELETE_SUCCESS", poiDetail))
          }

          override fun onError(exception: Throwable) {
            dispatch(BaladAction("ACTION_POI_IMAGE_DELETE_ERROR", exception))
          }

        })
  }

  /**
   * Only the causes field of the response is dispatched, not the whole entity.
   */
  fun getDeleteCauses() {
    poiRepository.getDeleteCauses()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThreadScheduler())
        .subscribe(object : SingleObserver<DeleteCausesEntity> {
          override fun onSubscribe(d: Disposable) {
          }

          override fun onSuccess(deleteCausesResponse: DeleteCausesEntity) {
            dispatch(BaladAction("ACTION_POI_GET_DELETE_CAUSES", deleteCausesResponse.causes))
          }

          override fun onError(e: Throwable) {
            dispatch(BaladAction("ACTION_POI_DELETE_CAUSES_ERROR", domainErrorMapper.toBaladException(e)))
          }
        })
  }


  /**
   * disposable is non-null here, so this subscription is always added to the caller's container.
   */
  fun loadPoiExtras(token: String, disposable: CompositeDisposable) {
    poiRepository.getPoiExtras(token)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThreadScheduler())
        .subscribe(object : SingleObserver<PoiExtraEntity> {
          override fun onSubscribe(d: Disposable) {
            disposable.add(d)
          }

          override fun onSuccess(poiExtras: PoiExtraEntity) {
            dispatch(BaladAction("ACTION_SEARCH_POI_EXTRA_RECEIVED", poiExtras))
          }

          override fun onError(e: Throwable) {
            dispatch(BaladAction("ACTION_SEARCH_POI_EXTRA_ERROR", domainErrorMapper.toBaladException(e)))
          }
        })
  }

  /**
   * shortcutId, which may be null, is dispatched before the fetch. loadBundle runs the same fetch
   * without this action.
   */
  fun onBundleShortcutClicked(request: BundleRequestEntity, shortcutId: String?) {
    dispatch(BaladAction("ACTION_BUNDLE_SHORTCUT_CLICKED", shortcutId))
    getBundleResult(request)
  }

  fun loadBundle(request: BundleRequestEntity) {
    getBundleResult(request)
  }

  /**
   * Calls the same fetchBundlePage as getBundleResult but reports through the load-more actions,
   * so only the action type tells the two results apart.
   */
  fun loadMoreShortcutBundleTokens(request: BundleRequestEntity) {
    scope.scope.launch {
      val result = newPoiRepository.fetchBundlePage(request)
      if (result is Result.Success) {
        dispatch(BaladAction("ACTION_SEARCH_POI_BUNDLE_LOAD_MORE_RECEIVE", result.data to request))
      }
      if (result is Result.Failed) {
        dispatch(BaladAction("ACTION_SEARCH_POI_BUNDLE_LOAD_MORE_ERROR", domainErrorMapper.toBaladException(result.exception)))
      }
    }
  }

  /**
   * Unlike onShowAllObbeViaClicked, passes nextPage to fetchObbeVia and maps failures through
   * ErrorMapper.
   */
  fun loadMoreObbeVia(nextPage: String) {
    scope.scope.launch {
      val result = newPoiRepository.fetchObbeVia(nextPage)
      if (result is Result.Success) {
        dispatch(BaladAction("ACTION_SUGGESTED_RESTAURANTS_LOAD_MORE_RECEIVE", result.data))
      }
      if (result is Result.Failed) {
        dispatch(BaladAction("ACTION_SUGGESTED_RESTAURANTS_LOAD_MORE_ERROR", domainErrorMapper.toBaladException(result.exception)))
      }
    }
  }

  /**
   * The two Result checks are independent ifs, so a Result that is neither Success nor Failed
   * dispatches nothing.
   */
  private fun getBundleResult(request: BundleRequestEntity) {
    scope.scope.launch {
      val result = newPoiRepository.fetchBundlePage(request)
      if (result is Result.Success) {
        dispatch(BaladAction("ACTION_SEARCH_POI_BUNDLE_RECEIVE", result.data to request))
      }
      if (result is Result.Failed) {
        dispatch(BaladAction("ACTION_SEARCH_POI_BUNDLE_ERROR", domainErrorMapper.toBaladException(result.exception)))
      }
    }
  }

  /**
   * Starts with a loading action that carries the raw id. On success it dispatches the deep-link
   * success and preview actions, then the camera update at zoom 17 and the pin. These last two sit
   * inside a try that logs a missing location instead of throwing. Navigation details are
   * requested last from the fetched preview, even when the camera step failed, and then with a
   * null location.
   */
  fun loadPoiDeepLink(poiId: String, userOrigin: LatLngEntity?) {
    dispatch(BaladAction("ACTION_POI_DEEP_LINK_START_LOADING", poiId))
    poiRepository.getPoiPreview(poiId, null)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThreadScheduler())
        .subscribe(object : SingleObserver<PoiEntity.Preview> {
          override fun onSubscribe(d: Disposable) {}

          override fun onSuccess(poiEntity: PoiEntity.Preview) {
            dispatch(BaladAction("ACTION_POI_DEEP_LINK_SUCCESS", poiEntity))
            dispatch(BaladAction("ACTION_POI_PREVIEW_DATA_RECEIVED", poiEntity))
            try {
              val cameraUpdate = CameraPosition(
                  latitude = poiEntity.location?.latitude()!!,
                  longitude = poiEntity.location?.longitude()!!,
                  zoom = 17.0)
              dispatch(BaladAction("ACTION_TARGET_CAMERA_UPDATE", cameraUpdate))
              dispatch(BaladAction("ACTION_POI_PIN_NEEDED", poiEntity))
            } catch (e: Exception) {
              Logger.logError(e)
            }
            requestNavigationDetails(
                poiEntity.id,
                poiEntity.location?.let { pointToEntity(it) },
                userOrigin,
                null,
            )
          }

          override fun onError(e: Throwable) {
            val cause = domainErrorMapper.toBaladException(e)
            val action = PoiActionError(cause, poiId)
            dispatch(BaladAction("ACTION_POI_DEEP_LINK_ERROR", action))
          }
        })
  }

  /**
   * Dispatches the id to the store without starting any request.
   */
  fun onPoiDeepLinkReceived(poiId: String) {
    dispatch(BaladAction("ACTION_POI_DEEP_LINK_RECEIVED", poiId))
  }
}
