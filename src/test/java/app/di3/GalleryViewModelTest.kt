package app.di3

import action.poi.PoiActor
import android.app.Application
import app.component.AppAccessors
import app.core.ContributionViewModel
import app.core.ErrorMapper
import app.core.PoiRepository
import app.injection.batch.GalleryActionCreator
import app.navigation.AppNavigationActionCreator
import app.poi.image.PoiImageActions
import app.profile.presenter.ProfilePresenter
import app.store.ImageSource
import app.store.PoiImagesData
import app.store2.PoiDetailsState
import contribute.ContributionsActor
import io.reactivex.Single
import ir.obredex.domain.entity.poi.ImageEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.freshDispatcher
import testing.proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GalleryViewModelTest {

    @Test
    fun theReportButtonDeletesTheUsersOwnPoiImageAndReportsAnyOther() {
        val dispatcher = freshDispatcher()
        val own = ImageEntity("img-1", "https://img/1.jpg", "https://img/1s.jpg", owner = true, type = "poi-token")
        val other = ImageEntity("img-2", "https://img/2.jpg", "https://img/2s.jpg")
        val store = proxy<PoiDetailsState> { name, _ ->
            when (name) {
                "getImages2" -> listOf(own, other)
                "getDetails" -> ImageSource.POI
                "getState" -> PoiImagesData()
                else -> null
            }
        }
        val deleted = mutableListOf<List<Any?>>()
        val poiRepository = proxy<PoiRepository> { name, args ->
            if (name == "deleteImage") deleted += args.toList()
            Single.never<Any>()
        }
        val viewModel = GalleryViewModel(
            proxy<AppAccessors>(), AppNavigationActionCreator(dispatcher),
            ContributionsActor(dispatcher, proxy(), proxy(), proxy(), proxy()),
            PoiActor(dispatcher, poiRepository, proxy(), ErrorMapper(), proxy(), proxy()),
            PoiImageActions(proxy<ContributionViewModel>(), ErrorMapper(), dispatcher),
            ProfilePresenter(dispatcher, proxy(), proxy(), ErrorMapper()), proxy(), store,
            GalleryActionCreator(dispatcher, proxy(), ErrorMapper()), proxy(), proxy()
        )

        viewModel.onOwnerImageTapped()
        assertEquals(Unit, viewModel.navigationEvent.value)
        assertNull(viewModel.ownerImage.value)
        viewModel.performImageAction()
        assertEquals(listOf(listOf<Any?>("img-1", "poi-token")), deleted)

        viewModel.setCurrentIndex(1)
        viewModel.onOwnerImageTapped()
        assertEquals(other, viewModel.ownerImage.value)
    }
}
