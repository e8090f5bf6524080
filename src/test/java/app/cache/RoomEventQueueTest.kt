/*
 * Checks that RoomEventQueue gives back queued events oldest first, reports how many are queued
 * after each change, and drops events on deleteEvents and removeOldest.
 */
package app.cache

import android.app.Application
import com.google.gson.Gson
import ir.obredex.domain.entity.event.DeviceOrientation
import ir.obredex.domain.entity.event.EventLogEntity
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoomEventQueueTest {

    /**
     * Every event differs only in its name, so the name alone shows which event came back and in
     * what order.
     */
    private fun event(name: String) = EventLogEntity(
        name, "device", "session", "4.78.1", "action", 1L, 2L,
        DeviceOrientation.values().first(), true, "operator", "{}"
    )

    @Test
    fun queuedEventsComeBackOldestFirstAndLeaveWhenDeleted() {
        val queue = RoomEventQueue(RuntimeEnvironment.getApplication(), "events-test", true, Gson())
        // Room refuses queries on the main thread, so the queue is worked from another one.
        Executors.newSingleThreadExecutor().submit {
            queue.insert(event("first"))
            queue.insert(event("second"))
            assertEquals(2L, queue.count())

            // Two events are queued but takeEvents(1) returns only one, and it is "first". That
            // shows both the limit and the oldest-first order.
            val oldest = queue.takeEvents(1).single()
            assertEquals("first", oldest.eventName)

            // deleteEvents returns the number of rows it removed, which is 1 for the one event
            // taken.
            assertEquals(1, queue.deleteEvents(listOf(oldest)))
            assertEquals("second", queue.takeEvents(5).single().eventName)
            // Only "second" is left at this point, so removeOldest removes one row and the count
            // drops to 0.
            assertEquals(1, queue.removeOldest())
            assertEquals(0L, queue.count())
        }.get()
    }
}
