/*
 * Checks that an explore listing retry clears the error left by a failed load in the real reducer.
 */
package app.store2

import android.app.Application
import app.action.BaladAction
import app.appstate.AppStateStore
import ir.obredex.domain.entity.discover.explore.ExploreRegionListingRequestEntity
import ir.obredex.domain.entity.exception.BaladException
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.freshDispatcher
import testing.proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExploreListingsReducerTest {

    private val dispatcher = freshDispatcher()

    @Test
    fun retryAfterAFailedLoadClearsTheError() {
        val store = ExploreListingsReducer(dispatcher, proxy<AppStateStore>())
        dispatcher.registerStore(store)
        dispatcher.dispatch(BaladAction("ACTION_EXPLORE_LISTING_FAILED", BaladException("offline")))

        // The retry comes right after the failure, and the error set by the failure must be gone
        // afterwards.
        dispatcher.dispatch(BaladAction("ACTION_EXPLORE_LISTING_RETRY", ExploreRegionListingRequestEntity("tehran", null, null, null)))

        assertNull(store.state.error)
    }
}
