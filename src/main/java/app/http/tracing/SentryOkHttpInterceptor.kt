/*
 * Traces each outgoing OkHttp call as a Sentry transaction. intercept reads the Retrofit
 * Invocation tag to find the path template on the service method's HTTP annotation. It passes that
 * template and the full URL to the UrlTemplateBuilder and names the transaction "METHOD:path" with
 * operation "http.call". The transaction's trace header is added to the request before it
 * proceeds. The response code then sets the status, or an IOException sets INTERNAL_ERROR and is
 * rethrown. recordBodySizesAndFinish runs on both of these paths, so the transaction is finished
 * either way.
 */
package app.http.tracing

import io.sentry.HubAdapter
import io.sentry.IHub
import io.sentry.ITransaction
import io.sentry.SpanStatus
import java.io.IOException
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import retrofit2.Invocation
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.OPTIONS
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT

class SentryOkHttpInterceptor(
    private val hub: IHub,
    private val requestGeneralize: UrlTemplateBuilder
) : Interceptor {

    /**
     * Uses the global hub from HubAdapter.getInstance(), so callers only supply the template
     * builder.
     */
    constructor(requestGeneralize: UrlTemplateBuilder) : this(HubAdapter.getInstance(), requestGeneralize)

    private fun startTransaction(method: String, path: String, url: HttpUrl): ITransaction {
        // For a GET whose generalized path is "users/{id}" the name is "GET:users/{id}". The
        // concrete URL is stored separately as data.
        return hub.startTransaction("$method:$path", "http.call").apply {
            setData("method", method)
            setData("url", url.toString())
        }
    }

    private fun getRequestPath(invocation: Invocation?, method: String?): String? {
        return invocation?.method()?.annotations?.let { methodAnnotations ->
            var requestPath: String?
            requestPath = when (method) {
                "HEAD" -> {
                    methodAnnotations.filterIsInstance<HEAD>().firstOrNull()?.value
                }
                "GET" -> {
                    methodAnnotations.filterIsInstance<GET>().firstOrNull()?.value
                }
                "POST" -> {
                    methodAnnotations.filterIsInstance<POST>().firstOrNull()?.value
                }
                "PUT" -> {
                    methodAnnotations.filterIsInstance<PUT>().firstOrNull()?.value
                }
                "PATCH" -> {
                    methodAnnotations.filterIsInstance<PATCH>().firstOrNull()?.value
                }
                "OPTIONS" -> {
                    methodAnnotations.filterIsInstance<OPTIONS>().firstOrNull()?.value
                }
                "DELETE" -> {
                    methodAnnotations.filterIsInstance<DELETE>().firstOrNull()?.value
                }
                else -> {
                    null
                }
            }
            requestPath
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request: Request = chain.request()
        val url: HttpUrl = request.url()
        val method: String = request.method()

        // invocation is not null when the request is made using the retrofit service
        // because it adds the invocation object as a tag which has the annotations added above each function in
        // the service class
        val invocation = request.tag(Invocation::class.java)
        // path may be null here, and toUrlTemplate receives it together with the complete URL.
        val path = getRequestPath(invocation, method)
        val generalizedPath = requestGeneralize.toUrlTemplate(pathPattern = path, completeUrl = url.toString())
        val transaction = startTransaction(method, generalizedPath, url)

        return try {
            // Attach the transaction's trace header to the outgoing request
            request = request.newBuilder().apply {
                transaction.toSentryTrace().let {
                    addHeader(it.name, it.value)
                }
            }.build()

            // apply returns the response unchanged while status and body sizes are recorded on the
            // transaction.
            chain.proceed(request).apply {
                transaction.setStatus(SpanStatus.fromHttpStatusCode(code()))
                recordBodySizesAndFinish(transaction, request, this)
            }
        } catch (e: IOException) {
            // The status is set and the transaction finished before rethrowing, so the caller
            // still sees the original failure.
            transaction.setStatus(SpanStatus.INTERNAL_ERROR)
            recordBodySizesAndFinish(transaction, request, null)
            throw e
        }
    }

    private fun recordBodySizesAndFinish(
        transaction: ITransaction?,
        request: Request,
        response: Response?
    ) {
        if (transaction == null) return
        val requestBodySize = request.body()?.contentLength()
        requestBodySize.sizeNonNull {
            transaction.setData("request_body_size", it)
        }
        val responseBodySize = response?.body()?.contentLength()
        responseBodySize.sizeNonNull {
            transaction.setData("response_body_size", it)
        }
        transaction.finish()
    }

    /**
     * contentLength reports -1 when the length is unknown. Both null and -1 are skipped, so a
     * request without a body records no request_body_size.
     */
    private fun Long?.sizeNonNull(block: (Long) -> Unit) {
        if (this != null && this != -1L) {
            block(this)
        }
    }
}
