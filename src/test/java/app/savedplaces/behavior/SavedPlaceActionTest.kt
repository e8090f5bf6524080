/*
 * Checks that NavigateToSavedPlace on a work place dispatches a point selection and then a camera
 * move. A store registered on a fresh dispatcher records every action it handles. The
 * BehaviorContract supplies a real NavigationActionCreator and a real CameraActionCreator. Its
 * other three members throw when read, so touching them fails the test.
 */
package app.savedplaces.behavior

import android.app.Application
import action.poi.PoiActor
import app.action.BaladAction
import app.favorite.sync.SavedPlacePresenter
import app.store2.BaseStore
import app.store2.LocationSnapshot
import camera.CameraActionCreator
import ir.obredex.domain.entity.CameraPosition
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity
import navigation.NavigationActionCreator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.freshDispatcher

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SavedPlaceActionTest {

    @Test
    fun navigatingToAPlainSavedPlaceSelectsItsPointAndMovesTheCameraThere() {
        val dispatcher = freshDispatcher()
        val seen = mutableListOf<BaladAction<*>>()
        // Records every action the dispatcher sends to this store, in order.
        dispatcher.registerStore(object : BaseStore(dispatcher, 9999) {
            override fun handleAction(action: BaladAction<*>) {
                seen += action
            }
        })
        val contract = object : BehaviorContract {
            // error() throws IllegalStateException, so reading these members would fail the test.
            override val selectionController: SavedPlacePresenter get() = error("not used")
            override val savedPlacesRepository: PoiActor get() = error("not used")
            override val userSettings: LocationSnapshot get() = error("not used")
            override val mapPinController = NavigationActionCreator(dispatcher)
            override val cameraController = CameraActionCreator(dispatcher)
        }

        SavedPlaceAction.NavigateToSavedPlace(contract)
            .execute(SavedPlaceEntity.createWorkEntity(35.7, 51.4))

        // The selection is dispatched before the camera update.
        assertEquals(listOf("ACTION_POINT_SELECTED", "ACTION_TARGET_CAMERA_UPDATE"), seen.map { it.type })
        // The camera payload holds the place's two coordinates, with 16.5 as its third value.
        assertEquals(CameraPosition(35.7, 51.4, 16.5), seen[1].payload)
    }
}
