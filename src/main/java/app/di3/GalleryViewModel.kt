/*
 * Backs an image gallery screen. It reads image lists from the injected stores and publishes URLs,
 * the current image, the position and one-off UI signals through LiveData. It forwards likes,
 * dislikes, deletes, profile opens and analytics to the action creators. Construction registers it
 * as a store listener and loads the first images, and onCleared removes that listener. Store
 * changes reach onStoreChanged, which routes them by store id to the poi or image handler. Those
 * handlers clear loading, reload, refresh or post an error. currentIndex is the shared cursor: the
 * swipe callback sets it, and the like, dislike, owner and delete actions read it.
 */
package app.di3

import action.poi.PoiActor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import app.component.AppAccessors
import app.core.NavigationDataSource
import app.core.StoreListener
import app.injection.batch.GalleryActionCreator
import app.mapui.LocalizedText
import app.poi.image.PoiImageActions
import app.profile.presenter.ProfilePresenter
import app.store.ImageSource
import app.store2.PoiDetailsSource
import app.store2.PoiDetailsState
import app.store2.StoreChangeEvent
import app.support.SingleLiveEvent
import app.theme.emitUnit
import contribute.ContributionsActor
import ir.obredex.domain.entity.poi.ImageEntity
import app.navigation.AppNavigationActionCreator

internal class GalleryViewModel(
    private val dispatcher: AppAccessors,
    private val navigationActor: AppNavigationActionCreator,
    private val contributionsActor: ContributionsActor,
    private val poiActor: PoiActor,
    private val imageActor: PoiImageActions,
    private val profileActor: ProfilePresenter,
    private val poiStore: PoiDetailsSource,
    private val imageStore: PoiDetailsState,
    private val galleryActor: GalleryActionCreator,
    private val analyticsManager: NavigationDataSource,
    private val stringMapper: LocalizedText
) : ViewModel(),
    StoreListener {

    private val _imageUrls: MutableLiveData<List<String?>> = MutableLiveData()
    val imageUrls: LiveData<List<String?>>
        get() = _imageUrls

    private val _position: MutableLiveData<Int> = SingleLiveEvent()
    val position: LiveData<Int>
        get() = _position

    private val _loading = SingleLiveEvent<Boolean>()
    val loading: LiveData<Boolean>
        get() = _loading

    private val _endReached = SingleLiveEvent<Boolean>()
    val endReached: LiveData<Boolean>
        get() = _endReached

    /**
     * Keeps prefetchNextPage from requesting the same page twice. It is set when a request goes
     * out and cleared by image event 10, or by event 9 through refreshImages.
     */
    private var loadingNextPage = false

    private val _errorMessage = SingleLiveEvent<String>()
    val errorMessage: LiveData<String>
        get() = _errorMessage

    private val _currentImage = MutableLiveData<ImageEntity>()
    val currentImage: LiveData<ImageEntity>
        get() = _currentImage

    /**
     * Index of the shown image. It is read straight into images2 or state.images, so callers must
     * keep it within the list size.
     */
    private var currentIndex = 0


    private val _navigationEvent = SingleLiveEvent<Unit>()
    val navigationEvent: LiveData<Unit>
        get() = _navigationEvent

    private val _ownerImage = SingleLiveEvent<ImageEntity>()
    val ownerImage: LiveData<ImageEntity>
        get() = _ownerImage

    /**
     * The listener is registered before loading, so later store events reach this instance. If
     * there are no images, loadImages may navigate back during construction.
     */
    init {
        dispatcher.addListener(this)
        loadImages()
    }

    private fun loadImages() {
        _imageUrls.value = imageStore.images2.map { it.full }
        // An empty or missing list leaves nothing to show. The screen navigates back, and
        // position, currentIndex and currentImage stay unset.
        if (_imageUrls.value.isNullOrEmpty()) {
            navigateBack()
            return
        }
        // The store's imageCount is the starting point for both the view position and the cursor.
        _position.value = imageStore.imageCount
        this.currentIndex = imageStore.imageCount

        _currentImage.value = imageStore.images2[currentIndex]

    }

    /**
     * Runs on image event 9. It resets the paging flags so a later swipe can prefetch again, then
     * republishes the cursor and the state's images so the view stays on the same index after the
     * list changes.
     */
    private fun refreshImages() {
        loadingNextPage = false
        _endReached.value = false
        _position.value = currentIndex
        _imageUrls.value = imageStore.state.images.map { it.full }
        _currentImage.value = imageStore.state.images[currentIndex]
    }

    private fun prefetchNextPage(position: Int) {
        // Nothing happens without pagination data or a next page, so endReached is not posted in
        // that case either.
        imageStore.state.paginationData?.nextPage?.toInt()?.let { nextPage ->
            val images = imageStore.state.images
            // Example: with 10 images at position 7, remainingItems is 2, within the prefetch
            // distance, so the next page is requested unless one is pending. At position 9 it is
            // 0, so endReached is also posted.
            val remainingItems = images.size - position - 1
            val prefetchDistance = 2
            val reachedEnd = remainingItems <= prefetchDistance


            if (reachedEnd && !loadingNextPage) {
                loadingNextPage = true
                // poiToken and imageGalleryType are asserted non-null, so a paging state without
                // them throws here.
                galleryActor.loadGalleryImages(
                    imageStore.state.poiToken!!,
                    imageStore.state.imageGalleryType!!,
                    nextPage
                )
            }

            if (remainingItems == 0) {
                _endReached.value = true
            }
        }
    }

    // event codes of the poi store
    private fun onPoiStoreChange(eventType: Int) {
        // Only codes 28 and 29 are handled; any other code is ignored.
        when (eventType) {
            28 -> {
                _loading.value = false
                loadImages()
            }

            29 -> {
                _loading.value = false
                _errorMessage.value = stringMapper.getErrorMessage(poiStore.exception)
            }
        }
    }

    // event codes of the image store
    private fun onImageStoreChange(eventType: Int) {
        // Codes 1 and 2 mirror the poi events. Code 8 republishes the current image and also posts
        // the store error. Code 7 only republishes the current image.
        when (eventType) {
            1 -> {
                _loading.value = false
                loadImages()
            }
            2 -> {
                _loading.value = false
                _errorMessage.value = stringMapper.getErrorMessage(imageStore.error)
            }
            8 -> {
                _currentImage.value = imageStore.state.images[currentIndex]
                _errorMessage.value = stringMapper.getErrorMessage(imageStore.error)
            }

            // gallery events
            9 -> {
                refreshImages()

            }
            // Clears the paging guard and endReached without touching the list, so the next swipe
            // near the end can request again.
            10 -> {
                loadingNextPage = false
                _endReached.value = false
            }
            7 -> {
                _currentImage.value = imageStore.state.images[currentIndex]
            }
        }
    }

    /**
     * After removal, store events no longer reach a cleared view model.
     */
    override fun onCleared() {
        super.onCleared()
        dispatcher.removeListener(this)
    }

    // user actions
    fun navigateBack() {
        navigationActor.navigateBack()
    }

    fun onBackPressed() {
        analyticsManager.trackBack()
    }

    /**
     * feedbackEntity is asserted non-null, so an image without it throws before the like is sent
     * or tracked.
     */
    fun likeImage() {
        val image = imageStore.state.images[currentIndex]
        imageActor.likeImage(image.feedbackEntity!!, image.id)
        analyticsManager.trackLikeImage(image.id)
    }

    fun dislikeImage() {
        val image = imageStore.state.images[currentIndex]
        imageActor.dislikeImage(image.feedbackEntity!!, image.id)
        analyticsManager.trackDislikeImage(image.id)
    }

    /**
     * NO_POSITION is ignored, so the cursor never becomes -1. Prefetching runs only when the
     * state's image source is GALLERY.
     */
    fun setCurrentIndex(position: Int) {
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        this.currentIndex = position
        _currentImage.value = imageStore.images2[currentIndex]
        if (imageStore.state.imageSource == ImageSource.GALLERY) prefetchNextPage(position)
    }

    // The copyright notice is shown by the view; the tap is reported as a plain event.
    fun onCopyrightClicked() {
        analyticsManager.logEvent("poi_image_copyright_clicked")
    }

    fun onOwnerImageTapped() {

        // Images marked as the user's own fire a navigation event; any other image is posted to
        // ownerImage for the view.
        if (imageStore.images2[currentIndex].owner) _navigationEvent.emitUnit()
        else _ownerImage.value = imageStore.images2[currentIndex]
    }

    fun openProfile() {
        // Reads the last published current image, so nothing happens when it, its profile or the
        // profile id is null.
        currentImage.value?.profile?.id?.let {
            profileActor.openGeneralProfile(it)
        }

    }

    fun performImageAction() {
        // _loading is set false by poi events 28/29 and image events 1/2, or at once when no action runs.
        _loading.value = true
        analyticsManager.trackImageAction()
        // The delete call depends on imageStore.details. Contributions are deleted by id alone;
        // poi and review images also pass their type.
        when (imageStore.details) {
            ImageSource.CONTRIBUTION -> {
                contributionsActor.deleteImage(imageStore.images2[currentIndex].id)
            }
            ImageSource.POI -> {
                poiActor.deletePoiImage(
                    imageStore.images2[currentIndex].id,
                    imageStore.images2[currentIndex].type
                )
            }

            ImageSource.REVIEW -> {
                imageActor.deleteReviewImage(
                    imageStore.images2[currentIndex].id,
                    imageStore.images2[currentIndex].type
                )
            }
            else -> {
                _loading.value = false
            }
        }
    }


    // store
    override fun onStoreChanged(change: StoreChangeEvent) {

        // 2000: poi store, 4800: image store
        when (change.storeId) {
            // Changes from any other store id are ignored.
            2000 -> onPoiStoreChange(change.type)
            4800 -> onImageStoreChange(change.type)
        }
    }
}
