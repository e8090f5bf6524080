package app.preferences

import android.app.Application
import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionPreferencesTest {

    private fun preferences() = SessionPreferences(
        RuntimeEnvironment.getApplication().getSharedPreferences("session", Context.MODE_PRIVATE)
    )

    @Test
    fun sessionOutlivesTheInstanceAndClearEndsIt() {
        preferences().apply {
            setAccessToken("token")
            setTokenType("Bearer")
            setRefreshToken("refresh")
        }
        val reopened = preferences()
        assertEquals("Bearer token", reopened.getTokenType() + " " + reopened.getAccessToken())

        reopened.clear()
        assertEquals("", preferences().getRefreshToken())
        assertEquals("", reopened.getAccessToken())
    }
}
