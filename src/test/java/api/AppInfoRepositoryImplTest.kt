/*
 * Checks that getAppInfo sends the device's details over gRPC and turns the answer into its
 * config. An in-process gRPC server records each VersionCheckRequest and answers with enabled set.
 * A MockWebServer backs the Retrofit API the repository also takes, and nothing is queued on it
 * here.
 */
package api

import appmeta.AppMetaGrpc
import appmeta.Platform
import appmeta.VersionCheckRequest
import appmeta.VersionCheckResponse
import io.grpc.ServerServiceDefinition
import io.grpc.inprocess.InProcessChannelBuilder
import io.grpc.inprocess.InProcessServerBuilder
import io.grpc.stub.ServerCalls
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class AppInfoRepositoryImplTest {

    private val web = MockWebServer()
    private val asked = ArrayList<VersionCheckRequest>()
    // The app-meta service, answering every version check with a forced update.
    private val server = InProcessServerBuilder.forName("appmeta").directExecutor().addService(
        ServerServiceDefinition.builder("balad.appmeta.v2.AppMeta").addMethod(AppMetaGrpc.getVersionCheckMethod(),
            ServerCalls.asyncUnaryCall<VersionCheckRequest, VersionCheckResponse> { request, observer ->
                asked.add(request)
                // Enabled set to true here is what the test expects to come back as isForceUpdate.
                observer.onNext(VersionCheckResponse.newBuilder().setEnabled(true).build())
                observer.onCompleted()
            }).build()
    ).build().start()
    /**
     * directExecutor on both sides runs the call on the calling thread, so blockingGet returns
     * after the handler has recorded the request.
     */
    private val channel = InProcessChannelBuilder.forName("appmeta").directExecutor().build()

    private val repository = AppInfoRepositoryImpl(
        Retrofit.Builder().baseUrl(web.url("/")).addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(RouteFeedbackApi::class.java),
        AppMetaGrpc.newStub(channel)
    )

    @After
    fun stop() {
        // Everything is shut down after each test, so the in-process name "appmeta" is free for
        // the next instance's server.
        channel.shutdownNow()
        server.shutdownNow()
        web.shutdown()
    }

    @Test
    fun versionCheckSendsTheAppsDetailsAndGivesItsConfig() {
        val config = repository.getAppInfo("dev-1", 7060, false, false, 35, "4.78.1", "com.example.navigator", "play", "release")
            .blockingGet()

        val request = asked.single()
        assertEquals("dev-1", request.deviceId)
        assertEquals(7060, request.versionCode)
        assertEquals("play", request.market)
        assertEquals(Platform.ANDROID, request.platform)
        assertTrue(config.isForceUpdate)
    }
}
