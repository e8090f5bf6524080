/*
 * Keeps the state of a point-of-interest review form. It reads the POI and any existing user
 * review from PoiReviewsContract and sends actions through RaldaTiaPresenter. It registers itself
 * as a StoreListener when built and routes store events by id. Account events can resume a
 * submission that was waiting for login, and review-store events update the submitting flag,
 * errors and images. Initial state is loaded in init by running the type-0 branch directly, so the
 * store must already hold a POI at construction. Images are compressed off the main thread with
 * RxJava before reaching the presenter, and onCleared releases the subscriptions and the listener.
 */
package raldatia

import action.poi.RaldaTiaPresenter
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.R
import app.core.StoreListener
import app.component.AppAccessors
import app.support.SingleLiveEvent
import id.zelory.compressor.Compressor
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import ir.obredex.domain.entity.poi.BaladImage
import ir.obredex.domain.entity.poi.PoiEntity
import java.io.File
import app.mapui.LocalizedText
import app.util.BaladLogger
import app.store2.PoiReviewsContract
import app.store2.StoreChangeEvent
import app.store2.UserAccountStore

class RaldaTiaViewModel constructor(
    private val flux: AppAccessors,
    private val stringMapper: LocalizedText,
    private val raldaTiaActor: RaldaTiaPresenter,
    private val raldaTiaStore: PoiReviewsContract,
    private val userAccountStore: UserAccountStore
) :
    ViewModel(), StoreListener {

    /**
     * Set in the type-0 branch during init; submitReview reads its id.
     */
    private lateinit var poiEntity: PoiEntity
    /**
     * These hold the rating and comment entered while logged out, so onAccountEvent can replay
     * them after login.
     */
    private var pendingRate: Float? = null
    private var pendingComment: String? = null

    private val poiEntityLiveData = MutableLiveData<PoiEntity>()
    private val _submitting = MutableLiveData<Boolean>()
    private val _errorMessage = SingleLiveEvent<String>()
    private val _rate = MutableLiveData<Float>()
    private val _commentHint = MutableLiveData<String>()
    private val _comment = MutableLiveData<String>()
    private val _title = MutableLiveData<String>()
    /**
     * Starts as an empty list, so observers get a non-null value immediately.
     */
    private val _images = MutableLiveData<List<BaladImage>>(mutableListOf())

    val rate: LiveData<Float> = _rate
    val comment: LiveData<String> = _comment
    val errorMessage: LiveData<String> = _errorMessage
    val commentHint: LiveData<String> = _commentHint
    private val _loginRequest = SingleLiveEvent<Int>()
    val loginRequest: LiveData<Int> = _loginRequest
    val images: LiveData<List<BaladImage>> = _images
    val submitting: LiveData<Boolean> = _submitting
    val title: LiveData<String> = _title

    /**
     * Also passed to the presenter when adding or retrying image uploads, and disposed in
     * onCleared.
     */
    private var disposables = CompositeDisposable()

    init {
        flux.addListener(this)
        // Throws at construction if the store's poi is null, because of the !! in that branch.
        onPoiStoreEvent(0)
    }

    private fun buildTitle(poi: PoiEntity): String {
        // Uses the name-formatted header when the POI has a name, otherwise the default header
        // string.
        return if (poi.name != null) {
            stringMapper.getFormattedString(
                R.string.poi_reviews_header_title,
                poi.name!!
            )
        } else {
            stringMapper.getFormattedString(R.string.default_poi_reviews_header_title, poi.name.orEmpty())
        }
    }

    private fun onAccountEvent(state: Int) {
        // Resumes only for account state 8 with login request code 1001, the code submitReview
        // emits. If nothing was pending, the replayed submitReview sees a null rate and shows
        // insufficient_ratings. The pending values are cleared afterwards either way.
        if (state == 8 && userAccountStore.loginRequestCode == 1001) {
            // submit after login
            submitReview(pendingRate, pendingComment)
            pendingComment = null
            pendingRate = null
        }
    }

    private fun onPoiStoreEvent(state: Int) {
        when (state) {
            0 -> {
                poiEntity = raldaTiaStore.poi!!
                poiEntity.commentHint?.let {
                    _commentHint.value = it
                }
                poiEntityLiveData.value = poiEntity
                _title.value = buildTitle(poiEntity)
                // With no existing review, only the rating is filled, from the store rating or 0.
                // With one, the rate, comment and images are prefilled; the images are copied into
                // a new mutable list, or an empty one if absent.
                if (raldaTiaStore.userReview == null) {
                    _rate.value = raldaTiaStore.rating ?: 0f
                } else {
                    val userReview = raldaTiaStore.userReview!!
                    _rate.value = userReview.rate
                    _comment.value = userReview.comment ?: ""
                    _images.value = userReview.images?.toMutableList() ?: arrayListOf()
                }
            }
            // Type 12 ends submitting and maps the store error to a message; 11 starts submitting,
            // 7 ends it, and 13 replaces the image list with the store's. Other types are ignored.
            12 -> {
                _submitting.value = false
                _errorMessage.value = stringMapper.getErrorMessage(raldaTiaStore.error)
            }
            11 -> _submitting.value = true
            7 -> _submitting.value = false
            13 -> {
                _images.value = raldaTiaStore.images
            }
        }
    }

    override fun onCleared() {
        // The presenter's review images are reset before the subscriptions are disposed and the
        // listener is removed.
        raldaTiaActor.resetReviewImages()
        disposables.dispose()
        flux.removeListener(this)
        super.onCleared()
    }

    fun uploadImages(imageFiles: List<File>, appContext: Context) {
        // The submitting flag stays true until every file has been compressed. toList gathers the
        // results, so the presenter gets one batch of paths. If any file fails, the whole batch is
        // reported and unexpected_error is shown. An empty input list passes an empty batch.
        _submitting.value = true
        disposables.add(
            Observable.fromIterable(imageFiles)
                .flatMap(CompressImageMapper(appContext))
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    raldaTiaActor.addReviewImages(it.map { file -> file.path }, disposables)
                    _submitting.value = false
                }, {
                    BaladLogger.instance().report(it)
                    _submitting.value = false
                    _errorMessage.value = stringMapper.getString(R.string.unexpected_error)
                })
        )
    }

    fun deleteImage(deletableId: String) {
        raldaTiaActor.deleteReviewImage(deletableId)
    }

    fun addImage(path: String) {
        raldaTiaActor.retryImageUpload(path, disposables)
    }

    fun submitReview(rate: Float?, comment: String?) {
        // A null or zero rate is rejected. If logged out, the input is stored and login request
        // 1001 is emitted instead of submitting. Otherwise the review goes out with the POI id and
        // the store's tags.
        if (rate == null || rate == 0f) {
            _errorMessage.value = stringMapper.getString(R.string.insufficient_ratings)
            return
        }
        if (!userAccountStore.isLoggedIn) {
            pendingRate = rate
            pendingComment = comment
            _loginRequest.value = 1001
            return
        }
        raldaTiaActor.submitReview(poiEntity.id, rate, comment, raldaTiaStore.tags)
    }

    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        // Only store ids 2300 and 5700 are handled; all others are ignored.
        when (storeChangeEvent.storeId) {
            2300 -> onAccountEvent(storeChangeEvent.type)
            5700 -> onPoiStoreEvent(storeChangeEvent.type)
        }
    }

    /**
     * Serves as the flatMap function. fromCallable defers each compression until subscription, so
     * the work runs on the io scheduler chosen in uploadImages.
     */
    private class CompressImageMapper(private val appContext: Context) :
        (File) -> ObservableSource<out File> {
        override fun invoke(optFile: File): ObservableSource<out File> {
            return Observable.fromCallable {
                val newFile = compressImage(appContext, optFile)
                return@fromCallable newFile
            }
        }

        private fun compressImage(appContext: Context, file: File): File {
            val actualImage = file
            // Limits the width to 1024 pixels at quality 75 and writes the result to a file that
            // Compressor returns.
            val compressedImage = Compressor(appContext)
                .setMaxWidth(1024)
                .setQuality(75)
                .compressToFile(actualImage)
            // The original is deleted only when the compressed file has a different path, so a
            // result written in place survives.
            if (actualImage.absolutePath != compressedImage.absolutePath) {
                actualImage.delete()
            }
            return compressedImage
        }
    }
}
