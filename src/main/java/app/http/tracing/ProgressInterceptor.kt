/*
 * Reports download progress for requests carrying a valid trace header. The response body is
 * replaced by a wrapper whose source counts bytes as the caller reads them. Each read pushes a
 * FileDownloadProgress, keyed by the request URL, into the injected tracker. Requests without the
 * header pass through untouched. Progress only advances while the body is consumed, so nothing is
 * recorded for a body that is never read.
 */
package app.http.tracing

import api.DownloadProgressTracker
import api.FileDownloadProgress
import app.util.HeaderValidator
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody
import okio.BufferedSource
import okio.Buffer
import okio.ForwardingSource
import okio.Source
import okio.buffer

class ProgressInterceptor(
    val downloadProgressDatasource: DownloadProgressTracker
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        if(!HeaderValidator.isValid(chain.request().header(TRACE_DOWNLOAD_PROGRESS_HEADER)))
            return chain.proceed(chain.request())

        val originalResponse = chain.proceed(chain.request())
        val newResponse = originalResponse.newBuilder()
        // The response must have a body, because the double-bang throws when it is null;
        // newBuilder carries over the original status and headers.
        return newResponse.body(
            ProgressResponseBody(
                originalResponse.body()!!,
                object : ProgressListener {
                    override fun onProgress(
                        bytesRead: Long,
                        contentLength: Long,
                        done: Boolean,
                        interval: Int
                    ) {
                        // Each call stores the running total under the full URL string. The done
                        // flag and interval are not passed on, and totalSize is -1 when OkHttp
                        // does not know the length.
                        downloadProgressDatasource.putProgress(
                            chain.request().url().toString(),
                            FileDownloadProgress(
                                currentBytes = bytesRead,
                                totalSize = contentLength,
                            )
                        )
                    }
                }
            )
        ).build()
    }

    private class ProgressResponseBody(
        private val responseBody: ResponseBody,
        private val progressListener: ProgressListener
    ) : ResponseBody() {

        /**
         * Built on the first source() call so that later calls share one counting stream; wrapping
         * again would restart the count at zero.
         */
        private var cachedSource: BufferedSource? = null

        override fun contentLength(): Long {
            return responseBody.contentLength()
        }

        override fun contentType(): MediaType? {
            return responseBody.contentType()
        }

        override fun source(): BufferedSource {
            if (cachedSource == null) {
                cachedSource = responseBody.source().wrapSource().buffer()
            }
            return cachedSource!!
        }

        private fun Source.wrapSource(): Source {
            return object : ForwardingSource(this) {
                private var bytesRead = 0L

                override fun read(sink: Buffer, byteCount: Long): Long {
                    val bytesRead = super.read(sink, byteCount)
                    // The local shadows the field, and end of stream (-1) adds nothing. For
                    // example, reads of 8192, then 100, then -1 report 8192, 8292 and 8292, the
                    // last with done true.
                    this.bytesRead += if (bytesRead != -1L) bytesRead else 0

                    progressListener.onProgress(
                        bytesRead = this.bytesRead,
                        contentLength = responseBody.contentLength(),
                        done = bytesRead == -1L,
                        interval = responseBody.hashCode()
                    )

                    return bytesRead
                }
            }
        }
    }

    interface ProgressListener {
        fun onProgress(bytesRead: Long, contentLength: Long, done: Boolean, interval: Int)
    }

    companion object
}
