package app.preferences

import android.app.Application
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PendingSettingsPreferencesTest {

    private fun preferences() = PendingSettingsPreferences(
        RuntimeEnvironment.getApplication().getSharedPreferences("pending", Context.MODE_PRIVATE)
    )

    @Test
    fun pendingKeysCollapseAndSurviveUntilCleared() {
        preferences().addPendingKeys(listOf("voice", "marker", "voice"))
        preferences().addPendingKey("layers")

        assertEquals(listOf("layers", "marker", "voice"), preferences().getPendingKeys().sorted())

        preferences().clearPendingKeys()
        assertTrue(preferences().getPendingKeys().isEmpty())
    }
}
