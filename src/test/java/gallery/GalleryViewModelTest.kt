/*
 * Tests that GalleryViewModel, built after the gallery is opened for a place, loads the tag list
 * and then the first tag's images. It goes through the real action creator and GalleryStore on one
 * dispatcher. A proxy API returns fixed tags and images and records the arguments of each image
 * request. The IO scheduler is swapped for a trampoline during the test, and RxJavaPlugins is
 * reset afterwards.
 */
package gallery

import android.app.Application
import android.os.Looper
import app.action.BaladAction
import app.component.AppAccessors
import app.core.ContributionViewModel
import app.core.ErrorMapper
import app.core.GalleryApi
import app.core.NavigationDataSource
import app.core.StoreListener
import app.injection.batch.GalleryActionCreator
import app.navigation.AppNavigationActionCreator
import app.poi.image.PoiImageActions
import app.store2.GalleryStore
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import ir.obredex.domain.entity.PaginationData
import ir.obredex.domain.entity.gallery.GalleryImagesPaginatedEntity
import ir.obredex.domain.entity.gallery.GalleryTagEntity
import ir.obredex.domain.entity.poi.ImageEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.freshDispatcher
import testing.proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GalleryViewModelTest {

    private val dispatcher = freshDispatcher()

    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun openingTheGalleryShowsTheTagsAndTheFirstTagsPhotos() {
        // Trampoline runs IO-scheduled work on the calling thread, so the fetches finish
        // synchronously inside the test.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val store = GalleryStore(dispatcher)
        dispatcher.registerStore(store)
        val photos = listOf(ImageEntity("img-1", "https://img/1.jpg", "https://img/1s.jpg"))
        // One entry per `fetchGalleryImages` call, holding its arguments in call order. The test
        // expects exactly one entry.
        val imageRequests = mutableListOf<List<Any?>>()
        val source = proxy<GalleryApi> { name, args ->
            when (name) {
                "fetchGalleryTags" -> Single.just(listOf(GalleryTagEntity("All", "all"), GalleryTagEntity("Food", "food")))
                "fetchGalleryImages" -> {
                    imageRequests += args.toList()
                    Single.just(GalleryImagesPaginatedEntity(PaginationData(1, null), photos))
                }
                else -> null
            }
        }
        val actor = GalleryActionCreator(dispatcher, source, ErrorMapper())
        // Only `addListener` is forwarded, to the dispatcher, so the view model hears store
        // changes; every other accessor call returns null.
        val flux = proxy<AppAccessors> { name, args ->
            if (name == "addListener") dispatcher.addListener(args[0] as StoreListener)
            null
        }
        // The gallery is opened before the view model exists; "poi-5" reaches the image request
        // below as its first argument.
        dispatcher.dispatch(BaladAction("ACTION_OPEN_GALLERY", "poi-5"))

        val viewModel = GalleryViewModel(
            flux, actor, store, PoiImageActions(proxy<ContributionViewModel> { _, _ -> null }, ErrorMapper(), dispatcher),
            proxy<NavigationDataSource> { _, _ -> null }, AppNavigationActionCreator(dispatcher)
        )
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("all", "food"), (viewModel.tagsState.value as GalleryTagsState.TagsViewState).tagItems.map { it.slug })
        // The only image fetch is for "poi-5" and the first tag, "all", with 1 as the third
        // argument, so the second tag, "food", triggers no fetch.
        assertEquals(listOf(listOf<Any?>("poi-5", "all", 1)), imageRequests)
        assertEquals(GalleryImagesState.ImagesViewState(photos), viewModel.imagesState.value)
        // Loading is false once both fetches have finished.
        assertEquals(false, viewModel.loadingState.value)
    }
}
