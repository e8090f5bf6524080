/*
 * Drives LiveLocationStore directly through onActionDispatched, without registering it, and checks
 * both its final state and the change types the dispatcher reports for it. A link error, a service
 * start and a link success arrive in that order. The success must clear the earlier exception
 * while the running flag set by the start stays on.
 */
package app.store2

import android.app.Application
import app.action.BaladAction
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.livelocation.LiveLocationLinkEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.freshDispatcher

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveLocationStoreTest {

    @Test
    fun aCreatedLinkReplacesTheEarlierFailure() {
        val dispatcher = freshDispatcher()
        val store = LiveLocationStore(dispatcher)
        val changes = mutableListOf<Int>()
        // The listener keeps only notifications carrying this store's storeId, in the order they
        // were emitted.
        dispatcher.addListener { if (it.storeId == store.storeId) changes += it.type }

        store.onActionDispatched(BaladAction("ACTION_LIVE_LOCATION_GET_LINK_ERROR", BaladException("offline")))
        store.onActionDispatched(BaladAction("ACTION_LIVE_LOCATION_SERVICE_STARTED", null))
        val link = LiveLocationLinkEntity("share me", "for an hour")
        store.onActionDispatched(BaladAction("ACTION_LIVE_LOCATION_GET_LINK_SUCCESS", link))

        assertNull(store.state.exception)
        assertTrue(store.state.isServiceRunning)
        assertEquals(link, store.state.liveLocationLinkEntity)
        // The exact change types, in order, that the error, the service start and the link success
        // produce.
        assertEquals(listOf(4, 3, 1), changes)
    }
}
