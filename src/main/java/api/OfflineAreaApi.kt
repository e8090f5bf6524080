package api

import app.http.tracing.TRACE_DOWNLOAD_PROGRESS_HEADER
import io.reactivex.Single
import ir.obredex.domain.entity.offline.OfflineAreaCollectionResponse
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * The downloadable offline areas with their static meta, and the download of an area's files. A
 * download sent with the trace header gets its progress recorded by ProgressInterceptor.
 */
interface OfflineAreaApi {
    @GET("offline/areas/")
    fun fetchStaticMeta(): Single<OfflineAreaCollectionResponse>

    @Streaming
    @GET
    fun downloadFile(
        @Header(TRACE_DOWNLOAD_PROGRESS_HEADER) trace: String,
        @Url url: String,
    ): Single<ResponseBody>
}
