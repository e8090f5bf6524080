package app.di3

import android.app.Application
import app.component.AppAccessors
import app.core.ContributionViewModel
import app.core.ErrorMapper
import app.core.NavigationDataSource
import app.core.StoreListener
import app.mapui.LocalizedText
import app.poi.image.PoiImageActions
import app.store2.PoiDetailsState
import app.store2.StoreChangeEvent
import io.reactivex.Single
import ir.obredex.domain.entity.poi.ReportReasonEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.freshDispatcher
import testing.proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReportImageViewModelTest {

    @Test
    fun reportReasonsAreRequestedAndShownWhenTheImageStoreHasThem() {
        var listener: StoreListener? = null
        val flux = proxy<AppAccessors> { name, args ->
            if (name == "addListener") listener = args[0] as StoreListener
            null
        }
        var requests = 0
        val repository = proxy<ContributionViewModel> { name, _ ->
            if (name == "loadReportImageReasons") requests++
            Single.never<Any>()
        }
        val dispatcher = freshDispatcher()
        var reasons = emptyList<ReportReasonEntity>()
        val store = proxy<PoiDetailsState> { name, _ -> if (name == "getReportReasons") reasons else null }

        val viewModel = ReportImageViewModel(
            flux, proxy<LocalizedText> { _, _ -> "" }, store,
            PoiImageActions(repository, ErrorMapper(), dispatcher), proxy<NavigationDataSource> { _, _ -> null }
        )
        reasons = listOf(ReportReasonEntity("wrong-place", "Not this place"))
        listener!!.onStoreChanged(StoreChangeEvent(4800, 3))

        assertEquals(1, requests)
        assertEquals(reasons, viewModel.reasons.value)
        assertEquals(false, viewModel.loading.value)
    }
}
