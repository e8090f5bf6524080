/*
 * Checks that an upload error for an image already deleted from the upload list leaves the
 * remaining images alone. The store is registered so dispatched actions reach it. Two images are
 * added, one is deleted, then the error for the deleted one is dispatched.
 */
package app.store2

import android.app.Application
import app.action.BaladAction
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.poi.PreUploadImage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.freshDispatcher

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PoiImageUploadStoreTest {

    private val dispatcher = freshDispatcher()

    @Test
    fun uploadErrorOfADeletedImageLeavesTheOthers() {
        val store = PoiImageUploadStore(dispatcher)
        dispatcher.registerStore(store)
        dispatcher.dispatch(BaladAction("ACTION_ADD_IMAGES_TO_UPLOAD", listOf(PreUploadImage("a.jpg", 1), PreUploadImage("b.jpg", 1))))
        dispatcher.dispatch(BaladAction("ACTION_DELETE_IMAGES_TO_UPLOAD", "a.jpg"))

        dispatcher.dispatch(BaladAction("ACTION_IMAGE_UPLOAD_ERROR", Pair("a.jpg", BaladException("offline"))))

        // Only b.jpg remains: the error for a.jpg neither brings it back nor removes b.jpg.
        assertEquals(listOf(PreUploadImage("b.jpg", 1)), store.state.addImageEntities)
    }
}
