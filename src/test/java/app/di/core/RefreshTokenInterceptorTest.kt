/*
 * Runs a real in-process gRPC server and channel through the app's auth header and token refresh
 * interceptors, with a MockWebServer standing in for the refresh endpoint. The server refuses the
 * first call as UNAUTHENTICATED. The client should then refresh the token once over HTTP, save the
 * new token pair in the session store and replay the call, so the blocking call returns the reply
 * to the second attempt. A server interceptor records the authorization and OS headers of each
 * incoming call. These show which token each attempt used and that both attempts carried the
 * shared headers.
 */
package app.di.core

import android.app.Application
import android.content.Context
import api.RequestConfig
import api.TokenRefresher
import api.UserAccountDataSource
import app.device.SessionStore
import app.preferences.SessionPreferences
import io.grpc.Metadata
import io.grpc.MethodDescriptor
import io.grpc.ServerCall
import io.grpc.ServerCallHandler
import io.grpc.ServerInterceptor
import io.grpc.ServerInterceptors
import io.grpc.ServerServiceDefinition
import io.grpc.Status
import io.grpc.inprocess.InProcessChannelBuilder
import io.grpc.inprocess.InProcessServerBuilder
import io.grpc.stub.ClientCalls
import io.grpc.stub.ServerCalls
import ir.obredex.domain.entity.SessionToken
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import testing.proxy
import java.io.ByteArrayInputStream
import java.io.InputStream

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RefreshTokenInterceptorTest {

    private val auth = MockWebServer()
    /**
     * Shutdown actions collected during the test and run in the After hook, so the server and
     * channel stop even when an assertion fails.
     */
    private val closing = ArrayList<() -> Unit>()

    @After
    fun stop() {
        closing.forEach { it() }
        auth.shutdown()
    }

    /**
     * Marshals plain UTF-8 strings, so the echo method needs no protobuf messages.
     */
    private object Text : MethodDescriptor.Marshaller<String> {
        override fun stream(value: String): InputStream = ByteArrayInputStream(value.toByteArray())
        override fun parse(stream: InputStream): String = stream.readBytes().decodeToString()
    }

    @Test
    fun anUnauthenticatedCallIsRepliedOnceWithTheRefreshedTokenAndTheSharedHeaders() {
        val method = MethodDescriptor.newBuilder(Text, Text).setType(MethodDescriptor.MethodType.UNARY)
            .setFullMethodName("test.Echo/Say").build()
        val seen = ArrayList<String?>()
        // The gRPC server: refuses the first token it sees, answers every later call.
        val handler = ServerCalls.asyncUnaryCall<String, String> { request, observer ->
            if (seen.size == 1) observer.onError(Status.UNAUTHENTICATED.asRuntimeException())
            else { observer.onNext("ok $request"); observer.onCompleted() }
        }
        val capture = object : ServerInterceptor {
            override fun <A, B> interceptCall(call: ServerCall<A, B>, headers: Metadata, next: ServerCallHandler<A, B>) =
                next.startCall(call, headers).also {
                    // A missing header shows up as the text null in the recorded string, because a
                    // nullable String is joined with plus.
                    seen.add(headers.get(Metadata.Key.of("AUTHORIZATION", Metadata.ASCII_STRING_MARSHALLER)) +
                        " / " + headers.get(Metadata.Key.of("OS", Metadata.ASCII_STRING_MARSHALLER)))
                }
        }
        val service = ServerServiceDefinition.builder("test.Echo").addMethod(method, handler).build()
        // directExecutor keeps the server and the client on the calling thread, so the blocking
        // call completes without handing work to other threads.
        val server = InProcessServerBuilder.forName("refresh").directExecutor()
            .addService(ServerInterceptors.intercept(service, capture)).build().start()
        closing.add { server.shutdownNow() }

        // The single queued reply of the refresh endpoint: access token new, refresh token r2.
        auth.enqueue(MockResponse().setBody("""{"access_token":"new","refresh_token":"r2","token_type":"Bearer","account_device_id":"d"}"""))
        val session = SessionStore(SessionPreferences(
            RuntimeEnvironment.getApplication().getSharedPreferences("session", Context.MODE_PRIVATE)))
        // The stored pair before the call: access token old, refresh token r1.
        session.saveSessionToken(SessionToken("old", "r1", "Bearer", "d"))
        val accounts = Retrofit.Builder().baseUrl(auth.url("/")).addConverterFactory(GsonConverterFactory.create())
            .build().create(UserAccountDataSource::class.java)
        // getHeaders supplies the OS header expected on both attempts.
        val headers = proxy<RequestConfig> { name, _ -> if (name == "getHeaders") mapOf("OS" to "Android") else null }
        // Interceptors in the order the app's channel builder adds them (the last added sees a call first).
        val channel = InProcessChannelBuilder.forName("refresh").directExecutor()
            .intercept(listOf(AuthHeaderInterceptor(headers, session), RefreshTokenInterceptor(session, TokenRefresher(session, accounts))))
            .build()
        closing.add { channel.shutdownNow() }

        assertEquals("ok hi", ClientCalls.blockingUnaryCall(channel, method, io.grpc.CallOptions.DEFAULT, "hi"))

        // The first attempt used the stored token and the replay used the refreshed one; exactly
        // two calls reached the server.
        assertEquals(listOf("Bearer old / Android", "Bearer new / Android"), seen)
        val refresh = auth.takeRequest()
        // The refresh request goes to this path and authenticates with the stored refresh token
        // r1, not the access token.
        assertEquals("/api/auth/refresh/", refresh.path)
        assertEquals("Bearer r1", refresh.getHeader("Authorization"))
        // The new refresh token is saved in the session store.
        assertEquals("r2", session.sessionToken.refreshToken)
    }
}
