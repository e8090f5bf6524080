/*
 * Starts a real gRPC server and channel on OkHttp transport on a free local port, with the log
 * service's store method added by hand. Metrics go through PerformanceMetricSender, the repository
 * and the blocking stub to that server. While failuresLeft is above zero, the handler refuses each
 * call; otherwise it keeps the request and replies. One test uses this to check batching at fifty,
 * and the other checks that a refused batch is sent again.
 */
package metrics

import api.GrpcLogStorage
import api.RequestConfig
import app.data.repository.PerformanceLogsRepositoryImpl
import app.maps.ClientIds
import app.protocols.performance.PerformanceLogsProto
import io.grpc.InsecureServerCredentials
import io.grpc.ServerServiceDefinition
import io.grpc.Status
import io.grpc.okhttp.OkHttpChannelBuilder
import io.grpc.okhttp.OkHttpServerBuilder
import io.grpc.stub.ServerCalls
import ir.obredex.domain.entity.performancemetrics.PerformanceMetricEntity
import logs.LogServiceGrpc
import performance.metrics.PerformanceMetricsFactory
import logs.StoreLogsResponse
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class PerformanceMetricSenderTest {

    /**
     * Server threads add to this list while the test thread reads it, which is why it is
     * copy-on-write.
     */
    private val received = CopyOnWriteArrayList<PerformanceLogsProto>()
    /**
     * getAndDecrement is used here, so a value of 1 fails only the first call. After that it reads
     * 0 and then negative values, and every later call succeeds.
     */
    private val failuresLeft = AtomicInteger(0)
    /**
     * Port 0 lets the system pick a free port, which server.port reports to the channel below. The
     * server starts as soon as the field is built.
     */
    private val server = OkHttpServerBuilder.forPort(0, InsecureServerCredentials.create()).addService(
        ServerServiceDefinition.builder(LogServiceGrpc.SERVICE_NAME)
            .addMethod(LogServiceGrpc.getStoreLogsMethod(), ServerCalls.asyncUnaryCall { request, response ->
                if (failuresLeft.getAndDecrement() > 0) {
                    response.onError(Status.UNAVAILABLE.asRuntimeException())
                } else {
                    received.add(request)
                    response.onNext(StoreLogsResponse.getDefaultInstance())
                    response.onCompleted()
                }
            }).build()
    ).build().start()
    /**
     * Plaintext matches the server's insecure credentials.
     */
    private val channel = OkHttpChannelBuilder.forAddress("localhost", server.port).usePlaintext().build()

    private val sender = PerformanceMetricSender(
        PerformanceLogsRepositoryImpl(GrpcLogStorage(LogServiceGrpc.newBlockingStub(channel))),
        PerformanceMetricsFactory(object : RequestConfig {
            override val token = ""
            override val userAgent = "test-agent"
            override val baseUrl = ""
            override val url = okhttp3.Headers.of()
            override val headers = emptyMap<String, String>()
        }, ClientIds)
    )

    @After
    fun stop() {
        channel.shutdownNow()
        server.shutdownNow()
    }

    /**
     * Each call builds count identical metrics that differ only in their names, frame1 through
     * frameN.
     */
    private fun metrics(count: Int) = (1..count).map {
        PerformanceMetricEntity(
            "frame$it", 0L, PerformanceMetricEntity.Source.MAPBOX_SDK, "m", 0L, "", "map",
            PerformanceMetricEntity.MetricType.DURATION, 16, 1, 1f, 1f, 1f, 0f
        )
    }

    @Test
    fun metricsWaitForAFullBatchOfFiftyThenGoToTheLogServiceWithTheSession() {
        // Forty-nine is one short of a batch, so nothing may reach the server yet.
        sender.enqueue(metrics(49))
        assertEquals(0, received.size)

        // The fiftieth metric completes the batch. It is checked at once with no wait, so the send
        // must finish before enqueue returns.
        sender.enqueue(metrics(1))

        assertEquals(50, received.single().metricsCount)
        assertEquals(ClientIds.sessionId, received.single().appSession)
    }

    @Test
    fun aBatchTheServiceRefusesIsSentAgainASecondLater() {
        // Only the first call is refused.
        failuresLeft.set(1)
        sender.enqueue(metrics(50))
        // The refused batch leaves nothing recorded right away.
        assertEquals(0, received.size)

        // The test polls for up to five seconds for the retry to arrive.
        val deadline = System.currentTimeMillis() + 5000
        while (received.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)

        assertEquals(50, received.single().metricsCount)
    }
}
