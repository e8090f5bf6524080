/*
 * Registers a push token through VoiceRepository on a device without Play services. The
 * advertising id lookup fails there, yet the token is still sent and recorded as sent in
 * GeneralPreferences. A later token with the same ad id does not reach the registration API.
 */
package app.data.repository

import android.app.Application
import api.FcmRegistrationApi
import app.assets.SavedPlacesStore
import app.device.AdvertisingIdProvider
import app.preferences.GeneralPreferences
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import ir.obredex.domain.entity.config.FcmTokenEntity
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testing.proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushTokenAdIdTest {

    @Test
    fun withoutPlayServicesThePushTokenIsRegisteredWithNoAdIdAndNotSentAgain() {
        val app = RuntimeEnvironment.getApplication()
        // Every token the registration API receives, in order.
        val sent = mutableListOf<FcmTokenEntity>()
        // The API proxy records its first argument and answers every call with an empty body.
        val api = proxy<FcmRegistrationApi> { _, args ->
            sent += args[0] as FcmTokenEntity
            Single.just(ResponseBody.create(null, ""))
        }
        // Mode 0 opens the "general" preferences as private to the app.
        val preferences = GeneralPreferences(app.getSharedPreferences("general", 0))
        // Only the saved places store, the registration API and the advertising id provider are
        // given. Every other dependency is null, so the calls below use just these three.
        val repository = VoiceRepository(null, null, null, null, null, null, null, null, null, null, null,
            SavedPlacesStore(preferences, null, null), api, null, null, AdvertisingIdProvider(app), null)
        val token = FcmTokenEntity("device-1", FcmTokenEntity.DeviceIdType.PUBLIC, "push-1")

        // The ad id lookup fails here (no Play services): the token still goes out, without one.
        assertEquals(true, repository.registerFcmTokenSingle(token).subscribeOn(Schedulers.io()).blockingGet())
        assertEquals(listOf(token), sent)
        assertEquals("", preferences.getLatestAdId())
        // A successful registration sets isFcmTokenSent.
        assertEquals(true, preferences.isFcmTokenSent)

        // A later token is sent only with an ad id that differs from the one registered.
        repository.registerFcmTokenAsync(token.copy(registrationId = "push-2")).subscribeOn(Schedulers.io()).blockingAwait()
        // The ad id has not changed, so "push-2" is not sent and the list still holds only the
        // first token.
        assertEquals(1, sent.size)
    }
}
