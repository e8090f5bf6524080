/*
 * Turns gallery store change events into LiveData that the fragment renders, and turns user
 * actions into gallery, image and navigation actions. On creation it registers as a store listener
 * and requests tags for the store's poiId. A tags event then requests images for the first tag,
 * and image events feed the grid and the pagination flag. Paging, image clicks and retries read
 * the poiId, selected tag and pagination data back from the store, so those must already be filled
 * in.
 */
package gallery

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.component.AppAccessors
import app.core.NavigationDataSource
import app.core.StoreListener
import app.gallery.GalleryTagItem
import app.gallery.selectTag
import app.gallery.toTagItems
import app.injection.batch.GalleryActionCreator
import app.loading.LoadingState
import app.navigation.AppNavigationActionCreator
import app.poi.image.PoiImageActions
import app.store2.GalleryStateProvider
import app.store2.StoreChangeEvent
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.exception.ServerException
import ir.obredex.domain.entity.gallery.GalleryImagesPaginatedEntity
import ir.obredex.domain.entity.gallery.GalleryTagEntity

class GalleryViewModel(
    private val flux: AppAccessors,
    private val galleryActor: GalleryActionCreator,
    private val galleryStore: GalleryStateProvider,
    private val imageActor: PoiImageActions,
    private val analyticsManager: NavigationDataSource,
    private val appNavigationActionCreator: AppNavigationActionCreator
) : ViewModel(), StoreListener {

    private val mutableState = MutableLiveData<GalleryTagsState>()
    val tagsState: LiveData<GalleryTagsState> = mutableState

    private val mutableViewState = MutableLiveData<GalleryImagesState>()
    val imagesState: LiveData<GalleryImagesState> = mutableViewState

    private val mutableLoading = MutableLiveData<Boolean>()
    val loadingState: LiveData<Boolean> = mutableLoading

    /**
     * Tag items as last shown. The list stays empty when the store returned a single tag, and that
     * makes a retry reload the whole gallery.
     */
    private var tags: List<GalleryTagItem> = emptyList()

    init {
        flux.addListener(this)
        // Runs after addListener so the store's answer to this request reaches onStoreChanged.
        refreshGallery()
    }

    private fun refreshGallery() {
        // Throws if the store holds no poiId, so the store's poiId must be set before this view
        // model is created.
        val poiId = galleryStore.state.poiId!!
        galleryActor.loadGalleryTags(poiId)
    }

    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        // Only events from store 7400 are handled, and all others are ignored.
        when (storeChangeEvent.storeId) {
            7400 -> {
                handleStoreEvent(storeChangeEvent.type)
            }
        }
    }

    /**
     * Each branch sets mutableLoading before it publishes a state. The fragment's loading observer
     * clears the loading/error view, so setting the flag afterwards would hide an error that had
     * just been shown.
     */
    private fun handleStoreEvent(action: Int) {
        when (action) {
            2 -> {
                mutableLoading.value = false
                mutableState.value = GalleryTagsState.TagsEmptyState
            }
            3 -> {
                mutableLoading.value = false
                val tags = galleryStore.state.tags!!
                handleTags(tags)
            }
            4 -> {
                mutableLoading.value = false
                val error = galleryStore.state.error!!
                val (errorState, errorMessage) = error.toErrorPair()
                mutableState.value = GalleryTagsState.ErrorViewState(errorState, errorMessage)
            }
            6 -> {
                mutableLoading.value = true
            }
            7 -> {
                mutableLoading.value = false
                mutableViewState.value =
                    GalleryImagesState.ImagesViewState(galleryStore.state.images)
            }
            // When pagination data exists, this branch only stops the spinner. The error state is
            // published only while the store holds no pagination data.
            8 -> {
                mutableLoading.value = false
                val paginationData = galleryStore.state.paginationData
                if (paginationData == null) {
                    val error = galleryStore.state.error!!
                    val (errorState, errorMessage) = error.toErrorPair()
                    mutableViewState.value =
                        GalleryImagesState.ErrorViewState(errorState, errorMessage)
                }
            }
            5 -> {
                mutableLoading.value = false
                mutableViewState.value = GalleryImagesState.EmptyImagesState
            }
        }
    }

    private fun handleTags(tags: List<GalleryTagEntity>) {
        // With three tags the strip shows all three and images load for tags[0]. With one tag no
        // strip state is published, but images still load for that tag.
        if (tags.size > 1) {
            this.tags = tags.toTagItems()
            mutableState.value = GalleryTagsState.TagsViewState(this.tags)
        }
        loadImages(tags[0].slug)
    }

    fun onTagClicked(tag: GalleryTagItem) {
        // Publishes the list returned by selectTag, logs the click with the poiId and slug, then
        // loads images for that slug.
        this.tags = tags.selectTag(tag)
        mutableState.value = GalleryTagsState.TagsViewState(this.tags)
        analyticsManager.logGalleryTagClicked(galleryStore.state.poiId, tag.slug)
        loadImages(tag.slug)
    }

    fun loadNextPage() {
        // Both values must already be in the store. A null nextPage requests nothing.
        val paginationData = galleryStore.state.paginationData!!
        val selectedTag = galleryStore.state.selectedTag!!
        val nextPage = paginationData.nextPage
        nextPage?.let {
            galleryActor.loadGalleryImages(galleryStore.state.poiId!!, selectedTag, it.toInt())
        }
    }

    /**
     * Bundles the store's pagination data and current images with the clicked index and the
     * selected tag, logs the click, then forwards all of them.
     */
    fun onImageClicked(index: Int) {
        val selectedTag = galleryStore.state.selectedTag!!
        val paginationData = galleryStore.state.paginationData!!
        val images = galleryStore.state.images
        val paginatedGalleryImages = GalleryImagesPaginatedEntity(paginationData, images)
        analyticsManager.logGalleryImageClicked()
        imageActor.onGalleryImageClicked(
            galleryStore.state.poiId!!,
            selectedTag,
            paginatedGalleryImages,
            index
        )
    }

    fun navigateBack() {
        appNavigationActionCreator.navigateBack()
    }

    private fun loadImages(slug: String) {
        galleryActor.loadGalleryImages(galleryStore.state.poiId!!, slug)
    }

    /**
     * A non-empty tag list means the tag stage succeeded, so only the selected tag's images
     * reload. Otherwise the tag request is sent again.
     */
    fun onRetryClicked() {
        if (tags.isNotEmpty()) {
            val selectedTag = galleryStore.state.selectedTag!!
            loadImages(selectedTag)
        } else {
            refreshGallery()
        }
    }

    override fun onCleared() {
        // Unregisters from the store so it no longer calls this view model after it is cleared.
        flux.removeListener(this)
        super.onCleared()
    }

    /**
     * A ServerException maps to ServerError, and any other BaladException maps to InternetError. A
     * null or empty message becomes null.
     */
    private fun BaladException.toErrorPair(): Pair<LoadingState, String?> {
        val error: LoadingState = if (this is ServerException) {
            LoadingState.ServerError
        } else {
            LoadingState.InternetError
        }
        val message = this.message?.takeIf { it.isNotEmpty() }
        return Pair(error, message)
    }
}
