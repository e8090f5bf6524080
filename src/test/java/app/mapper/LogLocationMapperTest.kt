/*
 * Checks that LogLocationMapper stamps each log batch with the device id and the request headers,
 * using the real DeviceInfoProvider and DeviceHeaders.
 */
package app.mapper

import android.app.Application
import app.analytics.DeviceInfoProvider
import app.assets.IntegerProvider
import app.di2.DeviceHeaders
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LogLocationMapperTest {

    @Test
    fun batchCarriesTheDeviceIdAndUserAgentHeaders() {
        val context = RuntimeEnvironment.getApplication()
        val deviceInfo = DeviceInfoProvider(context)
        val headers = DeviceHeaders(deviceInfo)
        // The IntegerProvider answers null.
        val mapper = LogLocationMapper(context, headers, object : IntegerProvider {
            override fun get(): Int? = null
        })

        // Even an empty list of logs yields a batch that carries the headers.
        val batch = mapper.toLogBatchProto(emptyList())

        assertEquals(deviceInfo.getPublicUniqueId(), batch.deviceId)
        assertEquals(headers.headers["User-Agent"], batch.userAgent)
        // The batch's baseUrl field carries the App-Session header.
        assertEquals(headers.headers["App-Session"], batch.baseUrl)
    }
}
