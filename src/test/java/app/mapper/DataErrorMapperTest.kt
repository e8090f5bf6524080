/*
 * Checks how DataErrorMapper turns failures into the domain's exceptions. HTTP errors become
 * ServerException with the status code and the message from the JSON body, even when the body
 * cannot be parsed. IOException and the gRPC status UNAVAILABLE become NetworkException, and
 * DEADLINE_EXCEEDED becomes TimeoutException.
 */
package app.mapper

import android.app.Application
import com.google.gson.Gson
import io.grpc.Status
import io.grpc.StatusRuntimeException
import ir.obredex.domain.entity.exception.NetworkException
import ir.obredex.domain.entity.exception.ServerException
import ir.obredex.domain.entity.exception.TimeoutException
import java.io.IOException
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataErrorMapperTest {

    private val mapper = DataErrorMapper(Gson())

    /**
     * Wraps the given body, sent as JSON, in a Retrofit error response with the given status code.
     */
    private fun httpError(code: Int, body: String) = HttpException(
        Response.error<Any>(code, ResponseBody.create(MediaType.parse("application/json"), body))
    )

    @Test
    fun httpErrorBecomesServerErrorWithTheBodyMessageAndCode() {
        // The body's "error" field becomes the message; the separate "message" field is not used.
        val mapped = mapper.toBaladException(httpError(422, """{"error":"no route","message":"m","code":"x"}"""))

        mapped as ServerException
        assertEquals(422, mapped.code)
        assertEquals("no route", mapped.message)
    }

    @Test
    fun unreadableErrorBodyStillGivesServerErrorWithTheCode() {
        // The body is not JSON, so parsing fails, but the status code still comes through.
        val mapped = mapper.toBaladException(httpError(500, "<html>"))

        mapped as ServerException
        assertEquals(500, mapped.code)
        assertEquals("", mapped.apiErrorEntity?.error)
    }

    @Test
    fun connectionFailuresBecomeNetworkErrorsAndDeadlinesTimeouts() {
        val io = IOException("offline")
        val network = mapper.toBaladException(io)
        assertTrue(network is NetworkException)
        // The original IOException is kept as the cause.
        assertSame(io, network.cause)

        // gRPC failures go by status code: UNAVAILABLE counts as a network error,
        // DEADLINE_EXCEEDED as a timeout.
        assertTrue(mapper.toBaladException(StatusRuntimeException(Status.UNAVAILABLE)) is NetworkException)
        assertTrue(mapper.toBaladException(StatusRuntimeException(Status.DEADLINE_EXCEEDED)) is TimeoutException)
    }
}
