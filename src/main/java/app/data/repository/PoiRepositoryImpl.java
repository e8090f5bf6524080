/*
 * Serves the POI operations of ContributionViewModel by forwarding each call to a remote service
 * and returning an RxJava Single or Completable. Most calls go to poiService. Extras go to
 * extraService, and navigation details go to remote and are then mapped by navigationService.
 * Every call except postCallLog turns server failures into BaladException through errorMapper:
 * getPoiDetails does this inside emitPoi, and the others through a private handler given to
 * onErrorResumeNext. The shared cache links getPoiPreview and getPoiDetails: previews are stored
 * on success, and a details request with useCache reuses a cached Details but refetches when only
 * a Preview or nothing is stored.
 */
package app.data.repository;

import app.core.ContributionViewModel;

import poi.cache.PoiCache;

import api.PoiService;
import api.PoiExtraApi;
import api.PlacesApi;
import api.SearchApi;
import api.RoutingRepository;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleSource;

import app.mapper.DataErrorMapper;
import app.mapper.PointNavigationDetailMapper;

import app.model.ReportImageRequest;

import poi.requests.ReportReasonsResponse;
import poi.requests.ReportReviewRequest;
import poi.requests.SubmitPoiPhotosRequest;

import ir.obredex.domain.entity.LatLngEntity;
import ir.obredex.domain.entity.NavigationInfoEntity;
import ir.obredex.domain.entity.exception.BaladException;
import ir.obredex.domain.entity.poi.DeleteCausesEntity;
import ir.obredex.domain.entity.poi.ImageEntity;
import ir.obredex.domain.entity.poi.PoiDeleteRequestEntity;
import ir.obredex.domain.entity.poi.PoiEntity;
import ir.obredex.domain.entity.poi.PoiExtraEntity;
import ir.obredex.domain.entity.poi.RaldaTia;
import ir.obredex.domain.entity.poi.PoiReviewsEntity;
import ir.obredex.domain.entity.poi.PointNavigationDetailEntity;
import ir.obredex.domain.entity.poi.QuestionAndMessageEntity;
import ir.obredex.domain.entity.poi.ReportReasonEntity;
import ir.obredex.domain.entity.poi.SubmitReviewEntity;
import ir.obredex.domain.entity.poi.phone.PoiPhoneFeedbackEntity;
import ir.obredex.domain.entity.poi.phone.PoiPhoneFeedbackRequest;
import ir.obredex.domain.entity.poi.questionanswer.PoiAnswersPaginatedEntity;
import ir.obredex.domain.entity.poi.questionanswer.PoiQuestionsPaginatedEntity;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PoiRepositoryImpl implements ContributionViewModel {
    /**
     * Routing source read only by getNavigationDetails. The other collaborators below are not
     * final, but this class assigns them only in the constructor.
     */
    private final RoutingRepository remote;
    /**
     * Backend for nearly every operation. Most methods pass their arguments straight through; a
     * few wrap them in request objects or a multipart part first.
     */
    private final PoiService poiService;
    /**
     * A mapper, not a network client: through toNavigationDetail it turns the routing result plus
     * a POI id into a PointNavigationDetailEntity.
     */
    private PointNavigationDetailMapper navigationService;
    /**
     * Shared by emitPoi and every private error handler. It converts any Throwable to
     * BaladException, so subscribers see one exception type.
     */
    private DataErrorMapper errorMapper;
    /**
     * Only getPoiExtras reads it.
     */
    private PoiExtraApi extraService;
    private PlacesApi reviewStore;
    private SearchApi questionStore;
    /**
     * Keyed by POI id and holding both Preview and Details entries. getPoiPreview writes previews;
     * emitPoi reads an entry and writes back each Details it emits.
     */
    private PoiCache cache;

    /**
     * Takes all collaborators ready-made, in the same order that
     * PoiRepositoryImplFactory.newInstance supplies them.
     */
    public PoiRepositoryImpl(final RoutingRepository remote,
                             final PoiService poiService,
                             final PointNavigationDetailMapper navigationService,
                             final DataErrorMapper errorMapper,
                             final PoiExtraApi extraService,
                             final PlacesApi reviewStore,
                             final SearchApi questionStore,
                             final PoiCache cache) {
        this.remote = remote;
        this.poiService = poiService;
        this.navigationService = navigationService;
        this.errorMapper = errorMapper;
        this.extraService = extraService;
        this.reviewStore = reviewStore;
        this.questionStore = questionStore;
        this.cache = cache;
    }

    /**
     * Pairs the routing result with the requested POI id; getNavigationDetails calls it from its
     * map step.
     */
    private PointNavigationDetailEntity toNavigationDetail(String poiId, NavigationInfoEntity poiEntity) {
        return navigationService.toPointNavigationDetailEntity(poiId, poiEntity);
    }

    // Takes the cached POI when asked to; a missing or preview-only entry is loaded in full from the server.
    private void emitPoi(Boolean useCache, String poiId, SingleEmitter emitter) {
        // Starting from null means that with useCache false the cache is never read and the server
        // is always asked.
        PoiEntity poiEntity = null;
        if (useCache) {
            poiEntity = cache.getPoi(poiId);
        }
        // A cached Preview, such as one stored by getPoiPreview, counts as a miss. blockingGet
        // holds the subscribing thread until the server answers.
        if (poiEntity == null || poiEntity instanceof PoiEntity.Preview) {
            try {
                poiEntity = poiService.fetchPoi(poiId).blockingGet();
            } catch (Exception e) {
                BaladException exception = errorMapper.toBaladException(e);
                emitter.onError(exception);
            }
        }

        // Only a Details result is stored and emitted; a Details taken from the cache is written
        // back unchanged. Example: getPoiPreview caches a Preview for id X. getPoiDetails(X, true)
        // then finds it, fetches the Details from poiService and overwrites the Preview under X.
        if (poiEntity instanceof PoiEntity.Details) {
            cache.putPoi(poiId, poiEntity);
            emitter.onSuccess((PoiEntity.Details) poiEntity);
        }
    }

    /**
     * Keys by the preview's own id, while emitPoi looks up by its poiId argument, so both ids must
     * be in the same form for a cache hit.
     */
    private void cachePreview(PoiEntity.Preview poiEntity) {
        cache.putPoi(poiEntity.getId(), poiEntity);
    }

    @Override
    public Completable reportImage(String metaId, String title, String value, String track) {
        // Only title and value go into ReportImageRequest; metaId and track go to the service as
        // separate arguments.
        return poiService.addMetadata(metaId, new ReportImageRequest(title, value), track).onErrorResumeNext(this::linkError);
    }

    @Override
    public Completable reportReview(String tag, String summary, String priority) {

        // summary and priority are wrapped in ReportReviewRequest, and tag is passed beside it.
        return poiService.reportPoi(tag, new ReportReviewRequest(summary, priority)).onErrorResumeNext(this::createError);
    }

    @Override
    public Completable postCallLog(String tag, String summary) {
        // No handler is attached here, so the service's own error reaches the subscriber without
        // conversion to BaladException.
        return poiService.removeItem(tag, summary);
    }

    @Override
    public Completable deleteReview(String value) {
        return poiService.updatePoi(value).onErrorResumeNext(this::reportError);
    }

    @Override
    public Completable flagAnswer(String priority) {
        return poiService.markClosed(priority).onErrorResumeNext(this::markError);
    }

    @Override
    public Completable deletePoi(PoiDeleteRequestEntity request, String title) {
        return poiService.reportTagPoi(request, title).onErrorResumeNext(this::deleteError);
    }

    @Override
    public Completable flagQuestion(String issueMetaId) {
        return poiService.saveToCategory(issueMetaId).onErrorResumeNext(this::saveError);
    }

    @Override
    public Completable submitUploadedImages(List<String> items, String title) {
        // The id list is wrapped in SubmitPoiPhotosRequest with no check here for an empty list.
        return poiService.removeFromCategory(new SubmitPoiPhotosRequest(items), title).onErrorResumeNext(this::tagError);
    }

    @Override
    public Single<DeleteCausesEntity> getDeleteCauses() {
        return poiService.getDeleteCauses().onErrorResumeNext(this::deleteCausesError);
    }

    @Override
    public Single<PoiEntity.Details> getPoiDetails(String poiId, Boolean useCache) {
        // Work is deferred until subscription. Each subscriber runs emitPoi again, so each may hit
        // the cache or the server on its own.
        return Single.create(emitter -> emitPoi(useCache, poiId, emitter));
    }

    @Override
    public Single<PoiEntity.Details> deleteReviewWithResponse(String value) {

        return poiService.reloadPoi(value).onErrorResumeNext(this::loadDetailsError);
    }

    @Override
    public Single<PoiExtraEntity> getPoiExtras(String event) {
        // Served by extraService rather than poiService, with its own handler.
        return extraService.getPoiExtra(event).onErrorResumeNext(this::extraError);
    }

    @Override
    public Single<PointNavigationDetailEntity> getNavigationDetails(String value, LatLngEntity amount, LatLngEntity name) {
        // The third argument is the origin. A null origin or POI point fails with a BaladException
        // before any routing call.
        if (name == null) return Single.error(new BaladException("origin latLng is null"));
        // The origin is checked before the POI point, so with both null the message names the
        // origin. These early errors are already BaladException and never pass through
        // navigationError.
        if (amount == null) return Single.error(new BaladException("poi latLng is null"));
        // Origin (name) goes first and the POI point (amount) second; the id in value only joins
        // at the mapping step.
        return remote.fetchNavigationInfo(name, amount)
                .map(poiEntity -> toNavigationDetail(value, poiEntity))
                .onErrorResumeNext(this::navigationError);
    }

    @Override
    public Single<PoiReviewsEntity> getPoiReviews(String poiId, String sort, int filter) {
        return poiService.getReviews(poiId, sort, filter).onErrorResumeNext(this::reviewsError);
    }

    @Override
    public Single<List<ReportReasonEntity>> getReportReviewReasons() {
        // Unwraps the response to its reasons list. The handler is attached after map, so a
        // failure in that step is converted too.
        return poiService.getReportReasons()
                .map(ReportReasonsResponse::getReasons)
                .onErrorResumeNext(this::reasonsError);
    }

    @Override
    public Single<PoiEntity.Details> submitReview(SubmitReviewEntity review) {
        return poiService.submitReview(review)
                .onErrorResumeNext(this::updatePoiError);
    }

    @Override
    public Single<QuestionAndMessageEntity> submitQuestionAnswer(String question, String rate, String where) {
        return poiService.postQuestion(question, rate, where)
                .onErrorResumeNext(this::questionError);
    }

    @Override
    public Single<PoiQuestionsPaginatedEntity> fetchQuestions(String filter, int writeTimeoutSeconds) {
        return poiService.fetchQuestions(filter, writeTimeoutSeconds)
                .onErrorResumeNext(this::questionsError);
    }

    @Override
    public Single<RaldaTia> sendReviewFeedback(String prefId, String inputType, Boolean sortByNonLiked) {
        return poiService.fetchReviewById(prefId, inputType, sortByNonLiked)
                .onErrorResumeNext(this::raldaTiaError);
    }

    @Override
    public Single<ImageEntity> sendImageFeedback(String poiId, String key, Boolean fetch) {
        return poiService.postImage(poiId, key, fetch).onErrorResumeNext(this::imageError);
    }

    @Override
    public Single<List<ReportReasonEntity>> loadReportImageReasons() {
        // Same unwrapping as getReportReviewReasons, but from getReportReasonList and with its own
        // handler.
        return poiService.getReportReasonList()
                .map(ReportReasonsResponse::getReasons)
                .onErrorResumeNext(this::reportReasonsError);
    }

    @Override
    public Single<ImageEntity> uploadReviewImage(String image) {
        // image is treated as a filesystem path; this method does not check that the file exists.
        File file = new File(image);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        // Sends one form part named files, carrying the file's own name.
        MultipartBody.Part body = MultipartBody.Part.createFormData("files", file.getName(), requestBody);
        // Only the first returned ImageEntity is kept. An empty list makes get(0) throw
        // IndexOutOfBoundsException inside map, and the handler after it turns that into a
        // BaladException.
        return poiService.uploadFile(body)
                .map(imageEntities -> imageEntities.get(0))
                .onErrorResumeNext(this::uploadFileError);
    }

    @Override
    public Single<ImageEntity> uploadImage(String image) {
        File file = new File(image);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("files", file.getName(), requestBody);
        // Builds the same multipart part as uploadReviewImage but sends it through uploadPhoto.
        // The first-element rule and the empty-list failure are the same.
        return poiService.uploadPhoto(body)
                .map(imageEntities -> imageEntities.get(0))
                .onErrorResumeNext(this::uploadPhotoError);
    }

    @Override
    public Single<PoiEntity.Details> deleteImage(String value, String title) {
        return poiService.refreshPoi(value, title).onErrorResumeNext(this::detailsLoadError);
    }

    @Override
    public Single<PoiEntity.Details> submitAnswer(String value, String title) {
        return poiService.requestPoiDetails(value, title).onErrorResumeNext(this::requestDetailsError);
    }

    @Override
    public Single<PoiEntity.Details> submitQuestion(String value, String title) {
        return poiService.fetchPoiDetails(value, title).onErrorResumeNext(this::fetchDetailsError);
    }

    @Override
    public Single<PoiEntity.Preview> getPoiPreview(final String poiId, final String source) {
        // doOnSuccess runs before the handler, so only successful previews reach the cache. A
        // failed load leaves any earlier entry for that id in place.
        return poiService.loadPreview(poiId, source)
                .doOnSuccess(this::cachePreview)
                .onErrorResumeNext(this::previewError);

    }

    @Override
    public Single<PoiPhoneFeedbackEntity> fetchPhoneFeedback(String value, String branch) {
        return poiService.loadPhoneFeedback(value, branch)
                .onErrorResumeNext(this::feedbackLoadError);

    }

    @Override
    public Completable submitPhoneFeedback(PoiPhoneFeedbackRequest value) {
        return poiService.submitPhoneFeedback(value)
                .onErrorResumeNext(this::feedbackError);
    }

    @Override
    public Single<PoiAnswersPaginatedEntity> fetchQuestionDetail(String questionId, int pageOffset) {
        return poiService.getAnswers(questionId, pageOffset).onErrorResumeNext(this::answersError);
    }

    /**
     * Every handler converts the throwable with errorMapper. The SingleSource ones return through Single.error and
     * the CompletableSource ones through Completable.error, so choose by the return type of the call being wrapped.
     */
    private SingleSource<List<ReportReasonEntity>> reportReasonsError(Throwable t) {
        // Each handler is typed to one stream's element type so its method reference fits that
        // onErrorResumeNext. Handlers sharing a type, such as reasonsError below, do the same
        // conversion.
        BaladException exception = errorMapper.toBaladException(t);
        return Single.error(exception);
    }

    private SingleSource<List<ReportReasonEntity>> reasonsError(Throwable t) {
        BaladException exception = errorMapper.toBaladException(t);
        return Single.error(exception);
    }

    private SingleSource<PoiReviewsEntity> reviewsError(Throwable t) {
        BaladException exception = errorMapper.toBaladException(t);
        return Single.error(exception);
    }

    /**
     * Receives only failures from the routing call and the mapping step, not the null-argument
     * errors raised before them.
     */
    private SingleSource<PointNavigationDetailEntity> navigationError(Throwable t) {
        BaladException exception = errorMapper.toBaladException(t);
        return Single.error(exception);
    }

    private SingleSource<PoiExtraEntity> extraError(Throwable t) {
        BaladException exception = errorMapper.toBaladException(t);
        return Single.error(exception);
    }

    private SingleSource<PoiEntity.Details> loadDetailsError(Throwable t) {
        BaladException exception = errorMapper.toBaladException(t);
        return Single.error(exception);
    }

    private SingleSource<PoiEntity.Details> detailsLoadError(Throwable t) {
        BaladException exception = errorMapper.toBaladException(t);
        return Single.error(exception);
    }

    private SingleSource<QuestionAndMessageEntity> questionError(Throwable t) {
        BaladException exception = errorMapper.toBaladException(t);
        return Single.error(exception);
    }

    private SingleSource<PoiQuestionsPaginatedEntity> questionsError(Throwable t) {
        BaladException exception = errorMapper.toBaladException(t);
        return Single.error(exception);
    }

    private SingleSource<RaldaTia> raldaTiaError(Throwable t) {
        BaladException exception = errorMapper.toBaladException(t);
        return Single.error(exception);
    }

    private SingleSource<PoiAnswersPaginatedEntity> answersError(Throwable t) {
        BaladException exception = errorMapper.toBaladException(t);
        return Single.error(exception);
    }

    private SingleSource<PoiEntity.Details> requestDetailsError(Throwable t) {
        BaladException exception = errorMapper.toBaladException(t);
        return Single.error(exception);
    }

    private SingleSource<PoiEntity.Details> fetchDetailsError(Throwable t) {
        BaladException exception = errorMapper.toBaladException(t);
        return Single.error(exception);
    }

    private SingleSource<PoiEntity.Details> updatePoiError(Throwable t) {
        BaladException exception = errorMapper.toBaladException(t);
        return Single.error(exception);
    }

    private SingleSource<PoiEntity.Preview> previewError(Throwable t) {
        BaladException exception = errorMapper.toBaladException(t);
        return Single.error(exception);
    }

    private SingleSource<PoiPhoneFeedbackEntity> feedbackLoadError(Throwable t) {
        BaladException exception = errorMapper.toBaladException(t);
        return Single.error(exception);
    }

    private SingleSource<ImageEntity> imageError(Throwable t) {
        BaladException exception = errorMapper.toBaladException(t);
        return Single.error(exception);
    }

    /**
     * CompletableSource handlers serve the Completable calls: same conversion, returned through Completable.error instead of Single.error.
     */
    private CompletableSource markError(Throwable t) {
        BaladException exception = errorMapper.toBaladException(t);
        return Completable.error(exception);
    }

    private CompletableSource deleteError(Throwable t) {
        BaladException exception = errorMapper.toBaladException(t);
        return Completable.error(exception);
    }

    private CompletableSource reportError(Throwable t) {
        BaladException exception = errorMapper.toBaladException(t);
        return Completable.error(exception);
    }

    private CompletableSource saveError(Throwable t) {
        BaladException exception = errorMapper.toBaladException(t);
        return Completable.error(exception);
    }

    /**
     * Returns a SingleSource even though it sits among the Completable handlers; it serves
     * getDeleteCauses.
     */
    private SingleSource<DeleteCausesEntity> deleteCausesError(Throwable t) {
        BaladException exception = errorMapper.toBaladException(t);
        return Single.error(exception);
    }

    private CompletableSource feedbackError(Throwable t) {
        BaladException exception = errorMapper.toBaladException(t);
        return Completable.error(exception);
    }

    /**
     * Also receives the IndexOutOfBoundsException raised in uploadReviewImage when the upload
     * returns an empty list.
     */
    private SingleSource<ImageEntity> uploadFileError(Throwable t) {
        BaladException exception = errorMapper.toBaladException(t);
        return Single.error(exception);
    }

    /**
     * Serves uploadImage, including its empty-list failure from get(0).
     */
    private SingleSource<ImageEntity> uploadPhotoError(Throwable t) {
        BaladException exception = errorMapper.toBaladException(t);
        return Single.error(exception);
    }

    private CompletableSource tagError(Throwable t) {
        BaladException exception = errorMapper.toBaladException(t);
        return Completable.error(exception);
    }

    private CompletableSource createError(Throwable t) {
        BaladException exception = errorMapper.toBaladException(t);
        return Completable.error(exception);
    }

    /**
     * Serves reportImage.
     */
    private CompletableSource linkError(Throwable t) {
        BaladException exception = errorMapper.toBaladException(t);
        return Completable.error(exception);
    }

}
