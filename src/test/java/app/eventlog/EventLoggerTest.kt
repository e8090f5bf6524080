/*
 * End-to-end check that EventLogger stores logged events in a Room queue, and that a WorkManager
 * LogWorker uploads them over gRPC and removes them from the queue. An in-process OkHttp gRPC
 * server on a free port records every EventLogRequest. WorkManager is started with a worker
 * factory that builds LogWorker around an uploader bound to that server. The test polls, idling
 * the main looper, first until two events have arrived and then until the queue is empty, both
 * against one fifteen-second deadline. The channel and server are shut down in finally, even when
 * an assert fails.
 */
package app.eventlog

import android.app.Application
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkManager
import analytics2.EventLogUploader
import api.EventLogApiImpl
import app.cache.RoomEventQueue
import app.protocols.geo.BaladServiceGrpc
import app.protocols.geo.EventLogRequest
import app.protocols.geo.EventLogResponse
import app.workers.MapWorkerFactory
import com.google.gson.Gson
import io.grpc.InsecureServerCredentials
import io.grpc.ServerServiceDefinition
import io.grpc.okhttp.OkHttpChannelBuilder
import io.grpc.okhttp.OkHttpServerBuilder
import io.grpc.stub.ServerCalls
import ir.obredex.events.worker.LogWorker
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventLoggerTest {

    @Test
    fun loggedEventsAreStoredThenUploadedInABatchToTheLogServiceAndLeaveTheStore() {
        // Copy-on-write because the server's call thread adds requests while the test thread reads
        // them.
        val received = CopyOnWriteArrayList<EventLogRequest>()
        val method = BaladServiceGrpc.getEventLogMethod()
        // The service holds only the event log method. Its handler records the request and
        // completes with the default response, so every upload succeeds.
        val service = ServerServiceDefinition.builder(method.serviceName!!)
            .addMethod(method, ServerCalls.asyncUnaryCall { request, response ->
                received.add(request)
                response.onNext(EventLogResponse.getDefaultInstance())
                response.onCompleted()
            }).build()
        // Port 0 lets the system pick a free port, which is read back from server.port for the
        // channel.
        val server = OkHttpServerBuilder.forPort(0, InsecureServerCredentials.create()).addService(service).build().start()
        val channel = OkHttpChannelBuilder.forAddress("localhost", server.port).usePlaintext().build()
        try {
            val context = RuntimeEnvironment.getApplication()
            val uploader = EventLogUploader(EventLogApiImpl(BaladServiceGrpc.newStub(channel)))
            // WorkManager is set up here, before the logger exists, so the logger's work runs on
            // this configuration. The single-thread executor runs workers off the main thread.
            // MapWorkerFactory maps the LogWorker class to a provider of its factory, so the
            // worker is handed the test uploader.
            WorkManager.initialize(
                context, Configuration.Builder()
                    .setExecutor(Executors.newSingleThreadExecutor())
                    .setWorkerFactory(MapWorkerFactory(mapOf(LogWorker::class.java to Provider { LogWorker.LogWorkerFactory(uploader) })))
                    .build()
            )
            // The database name here must match the one used below to open the queue, or the final
            // count would look at a different store.
            val configs = EventLoggerConfigs(
                "collector", "device-1", "events-logger-test", true, 100, 2, 10, 15 * 60_000L, 0, 60_000,
                false, false, false
            )
            val logger = EventLogger(context, configs, "session-1", null, object : AppLifeCycleProvider {
                override fun isForeground() = true
            })
            // init runs before the first log call.
            logger.init { }

            logger.log("route_started", "navigation", mapOf("mode" to "car"))
            logger.log("search_opened", "search", emptyMap())

            // One deadline is shared by both polling loops, so the whole wait is capped at fifteen
            // seconds.
            val deadline = System.currentTimeMillis() + 15_000
            while (received.flatMap { it.eventsList }.size < 2 && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            val events = received.flatMap { it.eventsList }
            // The two logs are written on their own threads: the batch holds both, in either order.
            assertEquals(setOf("route_started", "search_opened"), events.map { it.name }.toSet())
            val routeStarted = events.first { it.name == "route_started" }
            assertEquals("session-1", routeStarted.appSession)
            // The payload map is sent as a JSON array of key/value objects.
            assertEquals("[{\"key\":\"mode\",\"value\":\"car\"}]", routeStarted.jsonPayload)
            // Room answers off the main thread only.
            val store = RoomEventQueue.getOrCreate(context, "events-logger-test", true, Gson())
            // Each call runs count() on a new single-thread executor and blocks on get() for the
            // answer.
            val left = { Executors.newSingleThreadExecutor().submit<Long> { store.count() }.get() }
            while (left() > 0 && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            // Zero rows left shows the uploaded events were deleted from the queue after the
            // upload succeeded.
            assertEquals(0L, left())
        } finally {
            channel.shutdownNow()
            server.shutdownNow()
        }
    }
}
