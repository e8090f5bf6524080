/*
 * Checks which warning the queue publishes as messages are pushed and kinds are removed, recording
 * every value its live data emits, nulls included. A timed message shows once and is gone by the
 * time a higher warning arrives. The server error replaces the network error, and removing a kind
 * reports whether anything went and reveals the next warning, or null when the queue is empty.
 */
package warning

import android.app.Application
import app.theme.UiText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WarningQueueTest {

    @Test
    fun highestWarningIsShownTimedOnesOnceAndRemovingAKindRevealsTheNext() {
        val queue = WarningQueue()
        val shown = mutableListOf<WarningMessage?>()
        // observeForever needs no lifecycle owner, so every emission, including null, lands in
        // shown.
        queue.liveMessage.observeForever { shown.add(it) }
        val timed = WarningMessage.TimedMessage(UiText.Raw("no route"), MessageType.ERROR, 3000L)

        queue.push(WarningMessage.NetworkErrorWarning)
        queue.push(timed)
        // The server error takes the network error's slot; the timed message was already dropped.
        queue.push(WarningMessage.ServerErrorWarning)
        queue.push(WarningMessage.InternalErrorWarning)
        // Removing the shown internal error gives true and shows the server error again.
        assertTrue(queue.removeAllOfClass(WarningMessage.InternalErrorWarning::class.java))
        // False because the server error already took the network error's place.
        assertFalse(queue.removeAllOfClass(WarningMessage.NetworkErrorWarning::class.java))
        // The last warning goes, so the queue publishes null.
        assertTrue(queue.removeAllOfClass(WarningMessage.ServerErrorWarning::class.java))

        assertEquals(
            listOf(
                WarningMessage.NetworkErrorWarning, timed, WarningMessage.ServerErrorWarning,
                WarningMessage.InternalErrorWarning, WarningMessage.ServerErrorWarning, null
            ),
            shown
        )
    }
}
