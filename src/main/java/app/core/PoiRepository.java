/*
 * Declares every POI call as an RxJava type. Actions whose only outcome is success or failure,
 * such as reports, flags, some deletions and call logs, return a Completable, while reads and
 * edits with a reply return a Single of one entity. Edits that change what a POI page shows, such
 * as submitting a review, question or answer or deleting an image, reply with a PoiEntity.Details.
 * Most calls address items by string ids; the extras and phone feedback reads take a POI token
 * instead.
 */
package app.core;

import io.reactivex.Completable;
import io.reactivex.Single;

import ir.obredex.domain.entity.LatLngEntity;
import ir.obredex.domain.entity.poi.DeleteCausesEntity;
import ir.obredex.domain.entity.poi.ImageEntity;
import ir.obredex.domain.entity.poi.PoiDeleteRequestEntity;
import ir.obredex.domain.entity.poi.PoiEntity;
import ir.obredex.domain.entity.poi.PoiExtraEntity;
import ir.obredex.domain.entity.poi.PoiReviewsEntity;
import ir.obredex.domain.entity.poi.PointNavigationDetailEntity;
import ir.obredex.domain.entity.poi.QuestionAndMessageEntity;
import ir.obredex.domain.entity.poi.RaldaTia;
import ir.obredex.domain.entity.poi.ReportReasonEntity;
import ir.obredex.domain.entity.poi.SubmitReviewEntity;
import ir.obredex.domain.entity.poi.phone.PoiPhoneFeedbackEntity;
import ir.obredex.domain.entity.poi.phone.PoiPhoneFeedbackRequest;
import ir.obredex.domain.entity.poi.questionanswer.PoiAnswersPaginatedEntity;
import ir.obredex.domain.entity.poi.questionanswer.PoiQuestionsPaginatedEntity;

import java.util.List;

/**
 * POI previews and details, navigation details, reviews, images, questions and answers, phone
 * feedback and deletion requests.
 */
public interface PoiRepository {

    /**
     * An image report carries the reason as slug, id and free text, while a review report takes a
     * slug and a comment.
     */
    Completable reportImage(String imageId, String reasonSlug, String reasonId, String reasonText);

    Completable reportReview(String reviewId, String reasonSlug, String comment);

    Completable postCallLog(String poiId, String type);

    Completable deleteReview(String reviewId);

    Completable flagAnswer(String answerId);

    Completable deletePoi(PoiDeleteRequestEntity request, String poiId);

    Completable flagQuestion(String questionId);

    Completable submitUploadedImages(List<String> imageIds, String poiId);

    Single<DeleteCausesEntity> getDeleteCauses();

    /**
     * useCache is a boxed Boolean, so a Java caller may pass null.
     */
    Single<PoiEntity.Details> getPoiDetails(String poiId, Boolean useCache);

    Single<PoiEntity.Details> deleteReviewWithResponse(String reviewId);

    Single<PoiExtraEntity> getPoiExtras(String poiToken);

    /**
     * Needs both the POI's location and the origin besides its id.
     */
    Single<PointNavigationDetailEntity> getNavigationDetails(String poiId, LatLngEntity poiLocation, LatLngEntity origin);

    /**
     * Reviews come a page at a time in the given sort; the question and answer lists below take a
     * page number the same way.
     */
    Single<PoiReviewsEntity> getPoiReviews(String poiId, String sort, int page);

    Single<List<ReportReasonEntity>> getReportReviewReasons();

    Single<PoiEntity.Details> submitReview(SubmitReviewEntity review);

    Single<QuestionAndMessageEntity> submitQuestionAnswer(String poiId, String questionId, String answerId);

    Single<PoiQuestionsPaginatedEntity> fetchQuestions(String poiId, int page);

    Single<RaldaTia> sendReviewFeedback(String reviewId, String type, Boolean isRemoval);

    Single<ImageEntity> sendImageFeedback(String imageId, String feedbackType, Boolean isDelete);

    Single<List<ReportReasonEntity>> loadReportImageReasons();

    Single<ImageEntity> uploadReviewImage(String imagePath);

    Single<ImageEntity> uploadImage(String imagePath);

    /**
     * Removing an image takes its token as well as its id.
     */
    Single<PoiEntity.Details> deleteImage(String imageId, String imageToken);

    Single<PoiEntity.Details> submitAnswer(String questionId, String answerText);

    Single<PoiEntity.Details> submitQuestion(String poiId, String questionText);

    Single<PoiEntity.Preview> getPoiPreview(String poiId, String source);

    Single<PoiPhoneFeedbackEntity> fetchPhoneFeedback(String poiToken, String phone);

    Completable submitPhoneFeedback(PoiPhoneFeedbackRequest request);

    Single<PoiAnswersPaginatedEntity> fetchQuestionDetail(String questionId, int page);
}
