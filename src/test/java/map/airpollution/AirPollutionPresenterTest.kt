/*
 * Checks which air-pollution station AirPollutionPresenter dispatches for a camera position. A
 * fixed repository returns one bounding box with two zoom ranges. A recording store registered on
 * the dispatcher collects every node-update payload. The test polls the main looper until a
 * payload arrives, then compares the latest one with the expected station.
 */
package map.airpollution

import android.app.Application
import android.os.Looper
import app.action.BaladAction
import app.core.AirPollutionRepository
import app.core.StoreDispatcher
import app.store2.BaseStore
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import ir.obredex.domain.entity.CameraPosition
import ir.obredex.domain.entity.airpollution.AirPollutionBoundingBoxEntity
import ir.obredex.domain.entity.airpollution.AirPollutionEntity
import ir.obredex.domain.entity.airpollution.AirPollutionNodeEntity
import ir.obredex.domain.entity.airpollution.AirPollutionZoomLevelEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.freshDispatcher

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AirPollutionPresenterTest {

    /**
     * This store keeps the payload of each node-update action, nulls included, in arrival order.
     */
    private class NodeRecorder(dispatcher: StoreDispatcher) : BaseStore(dispatcher, 99_001) {
        val nodes = mutableListOf<AirPollutionNodeEntity?>()
        override fun handleAction(action: BaladAction<*>) {
            if (action.type == "ACTION_AIR_POLLUTION_NODE_UPDATE") nodes += action.payload as AirPollutionNodeEntity?
        }
    }

    /**
     * Only the PSI value and the position vary; every other field is fixed.
     */
    private fun station(psi: Int, lat: Double, lng: Double) =
        AirPollutionNodeEntity(psi, lat, lng, "#000000", "", null, null, "", null, null)

    @Test
    fun theBadgeShowsTheNearestStationOfTheZoomLevelInTheBoxUnderTheCamera() {
        val dispatcher = freshDispatcher()
        val recorder = NodeRecorder(dispatcher).also { dispatcher.registerStore(it) }
        // The camera at 35.705, 51.405 is 0.005 degrees from near on each axis and 0.095 from far.
        // The city station is closer still, but its 0 to 9.99 zoom range excludes the camera's
        // zoom of 12.
        val near = station(80, 35.70, 51.40)
        val far = station(150, 35.80, 51.50)
        val city = station(60, 35.71, 51.41)
        // The box's four bounds surround the camera point, so this box is the one under the
        // camera.
        val data = AirPollutionEntity(expirationMinutes = 30, pollutionBoundingBoxes = listOf(
            AirPollutionBoundingBoxEntity(listOf(35.5, 51.0, 36.0, 51.8), listOf(
                AirPollutionZoomLevelEntity(0.0, 9.99, listOf(city)),
                AirPollutionZoomLevelEntity(10.0, 22.0, listOf(far, near))
            ))
        ))
        val presenter = AirPollutionPresenter(dispatcher, object : AirPollutionRepository {
            override fun getAirPollution() = Single.just(data)
        })
        // The presenter is enabled, given the data and then told the camera position. The dispatch
        // may come later on the main looper, so the loop below waits for it.
        presenter.enable()
        presenter.fetch(CompositeDisposable())
        presenter.onCameraChanged(CameraPosition(35.705, 51.405, 12.0))

        // The loop polls for up to five seconds, idling the main looper every 20 ms until a node
        // is recorded.
        val deadline = System.currentTimeMillis() + 5_000
        while (recorder.nodes.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Only the most recent dispatch is compared with the expected station.
        assertEquals(near, recorder.nodes.last())
    }
}
